package app.model;

import app.basket.PlaceholderConfig;

public class ProductRequest {

    /**
     * Both arguments are ignored; the object keeps no state.
     */
    public ProductRequest(String varBase, PlaceholderConfig paramArr) {
    }
}
