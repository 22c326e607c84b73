package app.basket;

public class PlaceholderConfig {
    /**
     * All arguments are accepted but none is stored.
     */
    public PlaceholderConfig(String projectsValue, String errorMsg,String errorMessage) {
    }
}
