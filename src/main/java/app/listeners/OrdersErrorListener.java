/*
 * Error callback for the orders request that ignores the Orders screen it is given and only logs
 * the error's text.
 */
package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.Orders;

public class OrdersErrorListener implements Response.ErrorListener {
    public OrdersErrorListener(Orders orders) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("nbnm", error.toString());
    }
}
