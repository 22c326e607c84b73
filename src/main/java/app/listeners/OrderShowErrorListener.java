/*
 * Volley error callback for the order screen; it only logs the error text and leaves the progress
 * bar and order views as they are.
 */
package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.OrderShow;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class OrderShowErrorListener implements Response.ErrorListener
{
    public OrderShowErrorListener(final OrderShow owner)
    {
        super();
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.d("nbnm", error.toString());
    }
}
