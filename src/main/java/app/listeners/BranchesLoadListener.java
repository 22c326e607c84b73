/*
 * Fills ChooseBranchActivity's branch spinner from the "Branches" array of a JSON response. The
 * branch list is cleared first, then each element's Name is added; an element without Id or Name
 * is skipped. The names are then wrapped in an ArrayAdapter, and a BranchSelectionListener is
 * attached, which saves the chosen position.
 */
package app.listeners;

import android.util.Log;
import android.view.View;
import android.widget.ArrayAdapter;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.ChooseBranchActivity;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BranchesLoadListener implements  Response.Listener<JSONObject>{
    public final ChooseBranchActivity activity;

    public BranchesLoadListener(ChooseBranchActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = response.getJSONArray("Branches");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("AboHafslength", jsonArray + "");
        activity.branches.clear();
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                // The Id is read only to require it: its value is dropped, and a missing Id
                // throws, so that element is left out.
                jsonObject.getString("Id");
                String name = jsonObject.getString("Name");
                activity.branches.add(name);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("AboHafs1", "sas");
            }
        }
        // The progress bar is hidden before the adapter is set, and this also happens when the
        // array was missing and nothing was added.
        activity.progressBar.setVisibility(View.INVISIBLE);

        ArrayAdapter<String> dataAdapter = new ArrayAdapter<String>(activity.getApplicationContext(), android.R.layout.simple_spinner_dropdown_item, activity.branches);
        activity.branchSpinner.setAdapter(dataAdapter);
        activity.branchSpinner.setOnItemSelectedListener(new BranchSelectionListener(this));
    }
}
