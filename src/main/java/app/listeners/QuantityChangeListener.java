package app.listeners;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.albelio.dmsupermarket1.Product;

/**
 * Keeps the Product screen. No methods are declared in this class.
 */
public class QuantityChangeListener implements ElegantNumberButton.b {
    public final Product product;

    public QuantityChangeListener(Product product) {
        this.product = product;
    }

}
