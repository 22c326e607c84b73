/*
 * Handles OK on the discount dialog. It hides the purchase screen's progress bar, opens Home, and
 * shows a long success toast.
 */
package app.listeners;

import android.content.Intent;
import android.view.View;
import android.widget.Toast;

import com.albelio.dmsupermarket1.Home;

/**
 * OK on the discount dialog: the order is done, so Home opens with the success message.
 */
public class DiscountDialogClickListener implements View.OnClickListener {
    /**
     * Gives access to the purchase screen. Every click reads that screen through handler.purchase.
     */
    public final PurchaseResultHandler handler;

    public DiscountDialogClickListener(PurchaseResultHandler handler) {
        this.handler = handler;
    }

    @Override
    public void onClick(View view) {
        handler.purchase.progressBar.setVisibility(View.INVISIBLE);
        // The intent is built from the application context, but the start itself goes through the
        // purchase screen.
        handler.purchase.startActivity(new Intent(handler.purchase.getApplicationContext(), Home.class));
        Toast.makeText(handler.purchase.getApplicationContext(), "تم تسجيل الطلبية بنجاح ..", Toast.LENGTH_LONG).show();
    }
}
