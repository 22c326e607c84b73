package app.basket;

public class PlaceholderConfig {
    public String title;
    public String content;
    public String UserId;

    /**
     * The data of a push message, under the keys the receiving app reads.
     */
    public PlaceholderConfig(String projectsValue, String errorMsg,String errorMessage) {
        this.title = projectsValue;
        this.content = errorMsg;
        this.UserId = errorMessage;
    }
}
