/*
 * Turns the favorite-products response into the Home screen's offer list. When any offer remains,
 * it shows the offer pager in place of the video. It then installs a fresh pager adapter and
 * starts a timer that slides the pager every seven seconds. Each tick goes through
 * HandlerTimerTask, which posts HomeSlideRunnable to a Handler created here. That Handler is bound
 * to the thread running this callback, so the slide runs on that thread.
 */
package app.listeners;

import android.os.Handler;
import android.util.Log;
import android.view.View;

import app.basket.OfferItem;

import com.albelio.dmsupermarket1.Home;

import com.android.volley.Response;

import java.util.Timer;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class HomeFavoritesListener implements Response.Listener<JSONObject>
{
    public final Home home;

    @Override
    public void onResponse(final JSONObject response) {
        JSONArray productsArray = new JSONArray();
        try {
            // If the key is missing, the empty array stays, so the offers are cleared and an empty
            // pager adapter is installed.
            productsArray = response.getJSONArray("FavoriteProducts");
        } catch (final JSONException e) {
            e.printStackTrace();
        }
        this.home.offers.clear();
        for (int i = 0; i < productsArray.length(); i++) {
            JSONObject jsonObject = null;
            try {
                jsonObject = productsArray.getJSONObject(i);
            } catch (final JSONException e) {
                e.printStackTrace();
                continue;
            }
            try {
                final String pictureLink = jsonObject.getString("PictureLink");
                final String name = jsonObject.getString("Name");
                final String isDeleted = jsonObject.getString("IsDeleted");
                final String price = jsonObject.getString("Price");
                // An item is skipped only when IsDeleted is the string "1"; any other value, e.g.
                // "0", keeps it.
                if (isDeleted.equals("1")) {
                    continue;
                }
                final OfferItem item = new OfferItem(pictureLink, name, price);
                this.home.offers.add(item);
            } catch (final JSONException e) {
                e.printStackTrace();
                Log.d("DebugTag1", "sas");
            }
        }
        if (this.home.offers.size() != 0) {
            this.home.offersPager.setVisibility(View.VISIBLE);
            this.home.videoView.setVisibility(View.GONE);
        }
        // OffersPagerAdapter is an inner class of Home, so it is created through the home
        // instance.
        this.home.offersAdapter = this.home.new OffersPagerAdapter(this.home.getApplicationContext(), this.home.offers);
        this.home.offersPager.setAdapter(this.home.offersAdapter);
        final Handler handler = new Handler();
        final Runnable runnable = new HomeSlideRunnable(this);
        this.home.refreshTimer = new Timer();
        // Runs at once and then every 7000 ms; each response creates a new Timer.
        this.home.refreshTimer.schedule(new HandlerTimerTask(this, handler, runnable), 0L, 7000L);
    }

    public HomeFavoritesListener(final Home home) {
        super();
        this.home = home;
    }
}
