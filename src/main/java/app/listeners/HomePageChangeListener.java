/*
 * Keeps the Home screen's offerIndex in step with the offer pager; the slide timer uses that index
 * as the next page to show.
 */
package app.listeners;

import android.util.Log;

import com.albelio.dmsupermarket1.Home;

import androidx.viewpager.widget.ViewPager;

public class HomePageChangeListener implements ViewPager.OnPageChangeListener
{
    public final Home home;

    @Override
    public void onPageScrolled(final int position, final float positionOffset, final int positionOffsetPixels)
    {
        // Any scroll or scroll-state change clears promoShown, so the next selection sets
        // offerIndex one page ahead.
        this.home.promoShown = false;
    }

    @Override
    public void onPageScrollStateChanged(final int i)
    {
        this.home.promoShown = false;
    }

    @Override
    public void onPageSelected(int position)
    {
        Log.d("touch", home.promoShown + "");
        // With 5 offers, selecting page 4 sets offerIndex to 0, so the timer's next slide shows
        // the first offer.
        if (position == home.offers.size() - 1)
        {
            // wrap around to the first offer after the last one
            home.offerIndex = 0;
            home.offersAdapter.notifyDataSetChanged();
        }
        else
        {
            // While promoShown is set, offerIndex stays on the selected page and the adapter is
            // not refreshed.
            if (home.promoShown)
            {
                this.home.offerIndex = position;
                return;
            }
            this.home.offerIndex = position + 1;
            this.home.offersAdapter.notifyDataSetChanged();
        }
    }

    public HomePageChangeListener(Home home)
    {
        super();
        this.home = home;
    }
}
