/*
 * Handles a failed purchase submission by showing a long Arabic error toast on the
 * CompletePurchase screen and logging the error message.
 */
package app.listeners;

import android.util.Log;
import android.widget.Toast;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.CompletePurchase;

public class CompletePurchaseErrorListener implements Response.ErrorListener {
    public final CompletePurchase purchase;

    public CompletePurchaseErrorListener(CompletePurchase purchase) {
        this.purchase = purchase;
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Toast.makeText(purchase.getApplicationContext(),"حدث خطأ ما ..",Toast.LENGTH_LONG).show();
        // String.valueOf turns a null message into the text "null", so the log call still gets a
        // string.
        Log.d("error1",String.valueOf(error.getMessage()));

    }
}
