/*
 * Volley error callback for the balance request: it keeps nothing from the activity it is given
 * and only logs the error's text.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.BalanceActivity;

public class BalanceErrorListener implements Response.ErrorListener {
    public BalanceErrorListener(BalanceActivity activity) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("nbnm", error.toString());
    }
}
