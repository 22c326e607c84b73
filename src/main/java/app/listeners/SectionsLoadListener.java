/*
 * Turns the "Sections" array of a JSON response into HomeSection objects and shows them in Home's
 * grid. Each element with Id, Name and PictureLink is appended to home.pendingSections, with
 * IsCloseNow defaulting to "0". The static Home.sections is then replaced by the whole
 * pendingSections list. Finally the progress bar is hidden, the sections layout is shown, and a
 * SectionAdapter over pendingSections is bound to the grid, whose height is then set.
 */
package app.listeners;

import android.util.Log;
import android.view.View;

import app.basket.HomeSection;

import com.android.volley.Response;
import com.albelio.dmsupermarket1.Home;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class SectionsLoadListener implements Response.Listener<JSONObject> {
    public final Home home;

    public SectionsLoadListener(Home home) {
        this.home = home;
    }

    @Override
    public void onResponse(JSONObject response) {
        JSONArray jsonArray = new JSONArray();
        try {
            jsonArray = response.getJSONArray("Sections");
        } catch (JSONException e) {
            e.printStackTrace();
        }
        Log.d("AboHafslength", jsonArray + "");
        // pendingSections is not cleared here, so a second response appends to what an earlier one
        // added, and Home.sections receives both.
        for (int i = 0; i < jsonArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = jsonArray.getJSONObject(i);
            } catch (JSONException e) {
                e.printStackTrace();
            }
            try {
                String id = jsonObject.getString("Id");
                String name = jsonObject.getString("Name");
                String pictureLink = jsonObject.getString("PictureLink");
                String isCloseNow = "0";
                // The inner catch is separate so that a missing IsCloseNow does not drop the whole
                // section, unlike a missing Id, Name or PictureLink.
                try {
                    isCloseNow = jsonObject.getString("IsCloseNow");
                } catch (Throwable t) {
                    // IsCloseNow is optional; keep "0" when it is missing
                }
                // Integer.valueOf turns the string Id into the section's number, so "7" becomes 7.
                HomeSection homeSection = new HomeSection(name, pictureLink, Integer.valueOf(id), isCloseNow);
                home.pendingSections.add(homeSection);
            } catch (JSONException e) {
                e.printStackTrace();
                Log.d("AboHafs1", "sas");
            }
        }

        // Clearing before addAll makes Home.sections a copy of pendingSections rather than a
        // growing concatenation of the two.
        Home.sections.clear();
        Home.sections.addAll(home.pendingSections);
        home.progressBar.setVisibility(View.INVISIBLE);
        home.sectionsLayout.setVisibility(View.VISIBLE);
        Home.SectionAdapter sectionAdapter = home.new SectionAdapter(home.pendingSections);
        home.sectionsGrid.setAdapter(sectionAdapter);
        Home.setGridHeight(home.sectionsGrid);
    }
}
