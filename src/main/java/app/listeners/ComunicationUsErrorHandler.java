/*
 * Volley error listener for the contact-info request; it only writes the error text to the debug
 * log and leaves the activity and its views unchanged.
 */
package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.ComunicationUsActivity;
import com.android.volley.Response;
import com.android.volley.VolleyError;

public class ComunicationUsErrorHandler implements Response.ErrorListener {
    public ComunicationUsErrorHandler(ComunicationUsActivity activity) {}

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("nbnm", error.toString());
    }
}
