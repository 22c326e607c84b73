package androidx.recyclerview.widget;

import android.content.Context;

/** Stand-in for androidx's LinearLayoutManager. */
public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;
    public static final int VERTICAL = 1;
    final int orientation;
    boolean stackFromEnd;

    /**
     * Ignores reverseLayout, which in LinearLayoutManager lays items out end first.
     */
    public LinearLayoutManager(int orientation, boolean reverseLayout) {
        this.orientation = orientation;
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this(orientation, reverseLayout);
    }

    public void setStackFromEnd(boolean stackFromEnd) {
        this.stackFromEnd = stackFromEnd;
    }

    public int findLastVisibleItemPosition() {
        return recycler == null ? -1 : recycler.lastVisiblePosition();
    }
}
