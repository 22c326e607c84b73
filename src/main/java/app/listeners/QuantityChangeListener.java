package app.listeners;

import com.cepheuen.elegantnumberbutton.view.ElegantNumberButton;
import com.albelio.dmsupermarket1.Product;

/**
 * Keeps the Product screen. A step of the stepper needs nothing here: addBasket reads the number
 * when the product goes into the basket.
 */
public class QuantityChangeListener implements ElegantNumberButton.OnValueChangeListener {
    public final Product product;

    public QuantityChangeListener(Product product) {
        this.product = product;
    }

    @Override
    public void onValueChange(ElegantNumberButton view, int oldValue, int newValue) {
    }

}
