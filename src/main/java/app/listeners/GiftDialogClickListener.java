/*
 * Handles OK on the gift dialog. It opens the order screen for the purchase just made, passing the
 * purchase's orderDate as the bill id and a zero discount.
 */
package app.listeners;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.albelio.dmsupermarket1.OrderShow;

/**
 * OK on the gift dialog: the new order opens, where its gift lines show.
 */
public class GiftDialogClickListener implements View.OnClickListener {
    public final PurchaseResultHandler handler;

    public GiftDialogClickListener(PurchaseResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        Intent intent = new Intent(handler.purchase.getApplicationContext(), OrderShow.class);
        Bundle extras = new Bundle();
        extras.putString("BillId", handler.purchase.orderDate);
        // The discount is passed as the text "0", not as a number, and is always the same on this
        // path.
        extras.putString("Discount", "0");
        intent.putExtras(extras);
        handler.purchase.startActivity(intent);
    }
}
