/*
 * On click, opens a dialog where the user types a money amount for the selected product and turns
 * that amount into a quantity. A parsed amount is divided by Home.selectedProduct.price and stored
 * as that product's quantity. The Product screen then shows both the quantity and the amount,
 * rounded to two decimals. Cancel, a blank entry or a successful entry hides the dialog, while a
 * parse failure shows a toast and leaves it open.
 */
package app.listeners;

import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;

import com.albelio.dmsupermarket1.Home;
import com.albelio.dmsupermarket1.Product;
import com.albelio.dmsupermarket1.R;

import java.util.Locale;

public class QuantityDialogClickListener implements View.OnClickListener {
    public final Product product;

    public QuantityDialogClickListener(Product product) {
        this.product = product;
    }

    @Override
    public void onClick(View view) {

        final AlertDialog.Builder builder = new AlertDialog.Builder(product);
        View dialogLayout = product.getLayoutInflater().inflate(R.layout.dialogue_quantity_kg, null);
        builder.setView(dialogLayout);
        final EditText amountField = dialogLayout.findViewById(R.id.QuantityTxt);
        Button okButton = dialogLayout.findViewById(R.id.OkBtn);
        Button cancelButton = dialogLayout.findViewById(R.id.cancel_action);
        // The dialog is shown before the button listeners are set; they are attached to buttons
        // inside the inflated layout, not to AlertDialog's own buttons.
        final AlertDialog dialog = builder.create();
        dialog.show();
        cancelButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // hide keeps the dialog object alive rather than dismissing it; a new dialog is
                // built on every click anyway.
                dialog.hide();
            }
        });
        okButton.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // The Turkish locale makes String.format use a comma as the decimal separator, so
                // 2.5 shows as "2,50".
                Locale trLocale = new Locale("TR","TR");

                String amountText = amountField.getText().toString();
                // Blank input is ignored. A decimal comma reads as a point; other text that is no
                // number asks again.
                if (amountText.trim().length() != 0) {
                    double number;
                    try {
                        number = Double.valueOf(amountText.replace(",", "."));
                    } catch (NumberFormatException notNumber) {
                        Toast.makeText(product, "يرجى المحاولة مرة اخرى", Toast.LENGTH_LONG).show();
                        // Returning here skips the hide call below, which is why the dialog stays
                        // open for another try.
                        return;
                    }
                    // The amount is divided by the unit price and stored as the quantity. For
                    // example, 30 at a price of 12 gives 2.5.
                    double quantity = number / Home.selectedProduct.price;
                    Home.selectedProduct.quantity = quantity;
                    product.quantityText.setText(String.format(trLocale, "%.2f", quantity));
                    // The label shows the typed amount itself, not a product of quantity and
                    // price, after the lira sign; 30 shows as "₺ 30,00".
                    product.allPriceButton.setText("₺ " + String.format(trLocale, "%.2f", number));
                }
                dialog.hide();
            }
        });
    }
}
