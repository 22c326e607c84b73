/*
 * Shows or hides Home's market-closed notice based on a plain-text server reply. The notice is
 * hidden only when the reply contains "Time In" and shown for any other reply.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.Home;

public class TimeInStatusListener implements Response.Listener<String> {
    public final Home home;

    public TimeInStatusListener(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(String response) {
        Log.d("hmbbm",response);

        // The test is case-sensitive, so a reply of "time in" leaves the notice visible.
        if (response.contains("Time In")) {
            home.marketCloseTxt.setVisibility(View.GONE);
        } else {
            home.marketCloseTxt.setVisibility(View.VISIBLE);
        }
    }
}
