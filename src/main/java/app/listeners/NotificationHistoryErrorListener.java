/*
 * Volley error callback for the notification history screen; it logs the error text and leaves the
 * screen, including its progress bar, as it is.
 */
package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.MyNotificationsHistory;

import com.android.volley.Response;
import com.android.volley.VolleyError;

public class NotificationHistoryErrorListener implements Response.ErrorListener
{
    public NotificationHistoryErrorListener(final MyNotificationsHistory owner)
    {
        super();
    }

    @Override
    public void onErrorResponse(final VolleyError error) {
        Log.d("nbnm", error.toString());
    }
}
