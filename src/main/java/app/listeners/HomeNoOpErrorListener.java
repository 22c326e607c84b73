/*
 * Error callback for Home's requests that ignores the Home instance and does nothing with the
 * error.
 */
package app.listeners;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.Home;

public class HomeNoOpErrorListener implements Response.ErrorListener {
    public HomeNoOpErrorListener(Home home) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {

    }
}
