/*
 * Sets home.promoShown to true while a finger is down on an offer view and back to false when it
 * lifts.
 */
package app.listeners;

import android.view.MotionEvent;
import android.view.View;

import com.albelio.dmsupermarket1.Home;

public class HolderTouchListener implements View.OnTouchListener {
    public final Home.OffersPagerAdapter holder;

    public HolderTouchListener(Home.OffersPagerAdapter holder) {
        this.holder = holder;
    }

    @Override
    public boolean onTouch(View v, MotionEvent event) {
        if (event.getAction() == MotionEvent.ACTION_DOWN) {
            holder.home.promoShown = true;

        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            holder.home.promoShown = false;
        }
        // Returning true consumes the touch, so the view's own click handling never receives these
        // events.
        return true;
    }
}
