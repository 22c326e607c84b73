package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx's GridLayoutManager: vertical rows of spanCount items. */
public class GridLayoutManager extends LinearLayoutManager {
    final int spanCount;

    /**
     * No check that spanCount is at least 1, which GridLayoutManager enforces.
     */
    public GridLayoutManager(Context context, int spanCount) {
        super(VERTICAL, false);
        this.spanCount = spanCount;
    }
}
