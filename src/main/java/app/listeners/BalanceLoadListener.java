/*
 * Turns the JSON answer of the balance request into the activity's list of balance operations and
 * shows it. Each element of the "Orders" array that has Id, UserId, OrderId, Status, time and
 * ammount becomes a BalanceOperation in activity.bills. An element that lacks one of these is read
 * instead for a "result" string, which becomes the balance total text. After parsing, the list
 * goes to a fresh BalanceAdapter, and only then is the main layout shown and the progress bar
 * hidden.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.adapters.BalanceAdapter;
import app.model.BalanceOperation;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.BalanceActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BalanceLoadListener implements Response.Listener<JSONObject> {
    public final BalanceActivity activity;

    public BalanceLoadListener(BalanceActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        // An empty array is the fallback when "Orders" is missing, so the loop below then runs
        // zero times and the list stays empty.
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = response.getJSONArray("Orders");
        } catch (JSONException e) {
            e.printStackTrace();
        }

        Log.d("AboHafslengthLocation",response.toString());
        // The list is cleared on every response, so a reload replaces the earlier rows instead of
        // appending to them.
        activity.bills.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                int id = jsonObject.getInt("Id");
                int userId = jsonObject.getInt("UserId");
                int orderId = jsonObject.getInt("OrderId");
                String status = jsonObject.getString("Status");
                String time = jsonObject.getString("time");
                double price = jsonObject.getDouble("ammount");
                activity.bills.add(new BalanceOperation(id,userId,orderId,status,price,time));
            } catch (JSONException e) {
                try {
                    String balance = jsonObject.getString("result");
                    Log.d("NNUUYYYR",balance);
                    // A fixed Arabic suffix is appended to the balance, so a result of "150" is
                    // shown as "150" followed by that suffix.
                    activity.balanceSumText.setText(balance+" ليرة تركية");
                } catch (JSONException jsonException) {
                    jsonException.printStackTrace();
                }

                e.printStackTrace();
                Log.d("AboHafs1","sas");
            }

        }
        BalanceAdapter adapter = new BalanceAdapter(activity.bills);
        activity.billsList.setAdapter(adapter);
        adapter.notifyDataSetChanged();
        activity.mainLayout.setVisibility(View.VISIBLE);
        activity.progressBar.setVisibility(View.INVISIBLE);
    }
}
