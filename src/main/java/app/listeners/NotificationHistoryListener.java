package app.listeners;

import android.util.Log;
import android.view.View;

import app.adapters.NotificationAdapter;
import app.model.NotificationItem;

import com.albelio.dmsupermarket1.MyNotificationsHistory;

import com.android.volley.Response;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class NotificationHistoryListener implements Response.Listener
{
    public final MyNotificationsHistory history;

    @Override
    public void onResponse(final Object o) {
        final JSONObject r = (JSONObject) o;
        JSONArray notificationHistoryArray = new JSONArray();
        try {
            notificationHistoryArray = r.getJSONArray("NotificationHistory");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        Log.d("DebugTaglengthLocation", r.toString());
        // Cleared before refilling, so each response replaces earlier entries rather than
        // appending.
        history.notifications.clear();
        for (int _i = 0; _i < notificationHistoryArray.length(); _i++) {
            JSONObject jobject = null;
            try {
                jobject = notificationHistoryArray.getJSONObject(_i);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            // A row missing any field is logged and skipped; the other rows still load.
            try {
                final String id = jobject.getString("Id");
                final String saleOptions = jobject.getString("down");
                final String oPrice = jobject.getString("up");
                final String aPrice = jobject.getString("date");
                // The item gets "up", "down" and "date" in that order; the Id is read but not
                // stored.
                final NotificationItem item2 = new NotificationItem(oPrice, saleOptions, aPrice);
                history.notifications.add(item2);
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.d("DebugTag1", "sas");
            }
        }
        // A new adapter is bound on every response, and only then is the spinner hidden.
        final NotificationAdapter notificationAdapter = new NotificationAdapter(history.notifications, history.getApplicationContext());
        history.historyList.setAdapter(notificationAdapter);
        history.progressBar.setVisibility(View.INVISIBLE);
    }

    public NotificationHistoryListener(final MyNotificationsHistory history) {
        super();
        this.history = history;
    }
}
