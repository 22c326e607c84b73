package d.a0.a;

import android.content.Context;
import android.database.DataSetObserver;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import java.util.List;

/**
 * Stand-in for androidx's ViewPager under its obfuscated name: shows the adapter's current page
 * (built with the adapter's instantiateItem). U = page change listeners, v(item, smooth) =
 * setCurrentItem.
 */
public class b extends FrameLayout {
    public List<h_2> U;
    private a pagerAdapter;
    private int currentItem;

    public b(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setAdapter(a adapter) {
        if (pagerAdapter != null) {
            pagerAdapter.b = null;
        }
        pagerAdapter = adapter;
        currentItem = 0;
        if (adapter != null) {
            adapter.b = new DataSetObserver() {
                @Override
                public void onChanged() {
                    populate();
                }
            };
        }
        populate();
    }

    public a getAdapter() {
        return pagerAdapter;
    }

    public int getCurrentItem() {
        return currentItem;
    }

    public void v(int item, boolean smoothScroll) {
        if (pagerAdapter == null || pagerAdapter.a() == 0) {
            return;
        }
        item = Math.max(0, Math.min(item, pagerAdapter.a() - 1));
        boolean changed = item != currentItem;
        currentItem = item;
        populate();
        if (U != null) {
            for (h_2 listener : U.toArray(new h_2[0])) {
                if (changed) {
                    listener.c(item);
                }
                if (smoothScroll) {
                    listener.b(2);
                    listener.a(item, 0f, 0);
                    listener.b(0);
                }
            }
        }
    }

    private void populate() {
        removeAllViews();
        if (pagerAdapter != null && pagerAdapter.a() > 0) {
            currentItem = Math.min(currentItem, pagerAdapter.a() - 1);
            pagerAdapter.instantiateItem(this, currentItem);
        }
    }

    /** OnPageChangeListener: a = scrolled, b = scroll state changed, c = page selected. */
    public interface h_2 {
        void a(int position, float positionOffset, int positionOffsetPixels);

        void b(int state);

        void c(int position);
    }
}
