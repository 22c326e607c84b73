/*
 * Volley error callback for the Home screen's request; it only logs the error text and changes no
 * screen state.
 */
package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.Home;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class HomeErrorListener implements Response.ErrorListener
{
    public HomeErrorListener(final Home owner)
    {
        super();
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.d("nbnm", error.toString());
    }
}
