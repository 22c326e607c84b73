/*
 * Rebuilds the notification history from the NotificationHistory array in the response. It binds a
 * new adapter to the list view and hides the progress bar. Each entry needs the Id, down, up and
 * date keys. Each entry becomes a NotificationItem built from its up, down and date strings.
 */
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

public class NotificationHistoryListener implements Response.Listener<JSONObject>
{
    public final MyNotificationsHistory history;

    @Override
    public void onResponse(final JSONObject response) {
        JSONArray notificationHistoryArray = new JSONArray();
        try {
            // A missing array leaves the empty one, so the list is cleared and an empty adapter is
            // bound.
            notificationHistoryArray = response.getJSONArray("NotificationHistory");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        Log.d("DebugTaglengthLocation", response.toString());
        history.notifications.clear();
        for (int i = 0; i < notificationHistoryArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = notificationHistoryArray.getJSONObject(i);
            } catch (final JSONException e) {
                e.printStackTrace();
            }
            try {
                final String id = jsonObject.getString("Id");
                final String down = jsonObject.getString("down");
                final String up = jsonObject.getString("up");
                final String date = jsonObject.getString("date");
                // Arguments go in the order up, down, date, which differs from the order in which
                // the fields are read.
                final NotificationItem item = new NotificationItem(up, down, date);
                history.notifications.add(item);
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.d("DebugTag1", "sas");
            }
        }
        final NotificationAdapter notificationAdapter = new NotificationAdapter(history.notifications, history.getApplicationContext());
        history.historyList.setAdapter(notificationAdapter);
        history.progressBar.setVisibility(View.INVISIBLE);
    }

    public NotificationHistoryListener(final MyNotificationsHistory history) {
        super();
        this.history = history;
    }
}
