package androidx.viewpager.widget;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for androidx's ViewPager: shows the adapter's current page (built with the adapter's
 * instantiateItem).
 */
public class ViewPager extends FrameLayout {
    /**
     * A public list stands in for androidx's addOnPageChangeListener; while it is null, no
     * listener hears anything.
     */
    public List<OnPageChangeListener> mOnPageChangeListeners;
    private PagerAdapter pagerAdapter;
    private int currentItem;

    public ViewPager(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(PagerAdapter adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.mViewPagerObserver = null;
        }
        pagerAdapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.mViewPagerObserver = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populate();
                }
            };
        }
        populate();
    }

    public PagerAdapter getAdapter() {
        return pagerAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void setCurrentItem(int item, boolean smoothScroll) {
        if (pagerAdapter == null || pagerAdapter.getCount() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, pagerAdapter.getCount() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (mOnPageChangeListeners != null) {
            for (OnPageChangeListener listener : mOnPageChangeListeners.toArray(new OnPageChangeListener[0])) {
                if (changed) {
                    listener.onPageSelected(item);
                }
                if (smoothScroll) {
                    listener.onPageScrollStateChanged(2);
                    listener.onPageScrolled(item, 0f, 0);
                    listener.onPageScrollStateChanged(0);
                }
            }
        }
    }

    /**
     * Unlike androidx's ViewPager, which keeps neighbouring pages and calls destroyItem, this
     * drops every child and builds only the current page.
     */
    private void populate() {
        removeAllViews();
        if (pagerAdapter != null && pagerAdapter.getCount() > 0) {
            currentItem = Math.min(currentItem, pagerAdapter.getCount() - 1);
            pagerAdapter.instantiateItem(this, currentItem);
        }
    }

    public interface OnPageChangeListener {
        void onPageScrolled(int position, float positionOffset, int positionOffsetPixels);

        void onPageScrollStateChanged(int state);

        void onPageSelected(int position);
    }
}
