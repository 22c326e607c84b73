package app.model;

import app.basket.PlaceholderConfig;

public class ProductRequest {
    public String to;
    public PlaceholderConfig data;

    /**
     * A push message: the device token it goes to and its data.
     */
    public ProductRequest(String varBase, PlaceholderConfig paramArr) {
        this.to = varBase;
        this.data = paramArr;
    }
}
