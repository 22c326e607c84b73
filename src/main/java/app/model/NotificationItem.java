/*
 * Plain data for one history entry. The date is kept as text and is never parsed here.
 */
package app.model;

/**
 * One entry of the notification history.
 */
public class NotificationItem {
    public String title;
    public String body;
    public String date;

    public NotificationItem(String title, String body, String date) {
        this.title = title;
        this.body = body;
        this.date = date;
    }
}
