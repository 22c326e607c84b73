package app.listeners;

import android.util.Log;

public class HomeSlideRunnable implements Runnable
{
    public final HomeFavoritesListener owner;

    @Override
    public void run()
    {
        // Advances the pager only while promoShown is false. The index is bumped only while
        // offerIndexAdvanced is 0, which this run then sets to 1.
        if (!owner.home.promoShown)
        {
            owner.home.offersAdapter.notifyDataSetChanged();
            owner.home.offersPager.setCurrentItem(owner.home.offerIndex, true);
            if (owner.home.offerIndexAdvanced == 0)
            {
                Log.d("touch",owner.home.promoShown + "");
                owner.home.offerIndex = owner.home.offerIndex + 1;
                owner.home.offerIndexAdvanced = 1;
            }
        }
    }

    public HomeSlideRunnable(HomeFavoritesListener owner)
    {
        super();
        this.owner = owner;
    }
}
