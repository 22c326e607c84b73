package app.listeners;

import android.util.Log;

import com.android.volley.Response;
import com.android.volley.VolleyError;
import com.albelio.dmsupermarket1.Home;

/**
 * Only logs the failure. The Home argument is not kept, and nothing on screen changes.
 */
public class HomeErrorListener2 implements Response.ErrorListener {
    public HomeErrorListener2(Home home) {
    }

    @Override
    public void onErrorResponse(VolleyError error) {
        Log.d("nbnm", error.toString());
    }
}
