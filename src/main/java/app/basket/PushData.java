/*
 * The payload nested inside PushMessage. Gson writes each field under its own name, so UserId
 * keeps its capital letter in the sent data.
 */
package app.basket;

public class PushData {
    public String title;
    public String content;
    public String UserId;

    /**
     * The data of a push message, under the keys the receiving app reads.
     */
    public PushData(String title, String content,String userId) {
        this.title = title;
        this.content = content;
        this.UserId = userId;
    }
}
