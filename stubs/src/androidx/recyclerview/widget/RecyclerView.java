package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's RecyclerView. It creates and binds a holder for every item of its
 * adapter, lays them out in rows (span columns of a GridLayoutManager) or in one horizontal row,
 * scrolls, and tells its scroll listeners after scrolling and after a layout that changes the
 * visible range; a new adapter starts at the top.
 */
public class RecyclerView extends ViewGroup {
    private LayoutManager manager;
    private Adapter adapter;
    private final List<OnScrollListener> scrollListeners = new ArrayList<>();
    private final AdapterDataObserver observer = new AdapterDataObserver();
    private int contentWidth;
    private int contentHeight;
    private int firstVisible = -1;
    private int lastVisible = -1;
    private boolean scrollToEnd;
    private boolean quietScroll;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * Reattaching a manager already used by another RecyclerView simply moves it here, where
     * RecyclerView throws IllegalArgumentException.
     */
    public void setLayoutManager(LayoutManager layoutManager) {
        manager = layoutManager;
        layoutManager.recycler = this;
        requestLayout();
    }

    public LayoutManager getLayoutManager() {
        return manager;
    }

    public void setAdapter(Adapter newAdapter) {
        if (adapter != null) {
            adapter.mObservable.unregisterObserver(observer);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.mObservable.registerObserver(observer);
        }
        quietScroll = true;
        super.scrollTo(0, 0);
        quietScroll = false;
        rebuild();
    }

    public Adapter getAdapter() {
        return adapter;
    }

    /**
     * Ignored here; RecyclerView uses it to skip measuring itself again when only the adapter's
     * contents change.
     */
    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void addOnScrollListener(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.getItemCount(); i++) {
                ViewHolder holder = adapter.onCreateViewHolder(this, adapter.getItemViewType(i));
                adapter.onBindViewHolder(holder, i);
                addView(holder.itemView);
            }
        }
        scrollToEnd = manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).stackFromEnd;
        requestLayout();
    }

    private boolean horizontal() {
        return manager instanceof LinearLayoutManager && ((LinearLayoutManager) manager).orientation == LinearLayoutManager.HORIZONTAL;
    }

    private int span() {
        return manager instanceof GridLayoutManager ? ((GridLayoutManager) manager).spanCount : 1;
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int unspecified = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        if (horizontal()) {
            contentWidth = 0;
            contentHeight = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                child.measure(unspecified, unspecified);
                contentWidth += child.getMeasuredWidth();
                contentHeight = Math.max(contentHeight, child.getMeasuredHeight());
            }
            setMeasuredDimension(resolveSize(contentWidth, widthSpec), resolveSize(contentHeight, heightSpec));
        } else {
            int width = MeasureSpec.getSize(widthSpec);
            // Every child is measured exactly width / span wide whatever its own layout width,
            // where RecyclerView lets a wrap-content item stay narrower; e.g. width 1080 and span
            // 3 make each child 360.
            int cell = MeasureSpec.makeMeasureSpec(width / span(), MeasureSpec.EXACTLY);
            contentHeight = 0;
            for (int row = 0; row < getChildCount(); row += span()) {
                int rowHeight = 0;
                for (int i = row; i < Math.min(row + span(), getChildCount()); i++) {
                    getChildAt(i).measure(cell, unspecified);
                    rowHeight = Math.max(rowHeight, getChildAt(i).getMeasuredHeight());
                }
                contentHeight += rowHeight;
            }
            contentWidth = width;
            setMeasuredDimension(width, resolveSize(contentHeight, heightSpec));
        }
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        int width = right - left;
        boolean rtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
        if (horizontal()) {
            int x = 0;
            for (int i = 0; i < getChildCount(); i++) {
                View child = getChildAt(i);
                int childLeft = rtl ? width - x - child.getMeasuredWidth() : x;
                child.layout(childLeft, 0, childLeft + child.getMeasuredWidth(), child.getMeasuredHeight());
                x += child.getMeasuredWidth();
            }
        } else {
            int y = 0;
            int cellWidth = width / span();
            for (int row = 0; row < getChildCount(); row += span()) {
                int rowHeight = 0;
                for (int i = row; i < Math.min(row + span(), getChildCount()); i++) {
                    View child = getChildAt(i);
                    int column = i - row;
                    int childLeft = rtl ? width - (column + 1) * cellWidth : column * cellWidth;
                    child.layout(childLeft, y, childLeft + child.getMeasuredWidth(), y + child.getMeasuredHeight());
                    rowHeight = Math.max(rowHeight, child.getMeasuredHeight());
                }
                y += rowHeight;
            }
        }
        if (scrollToEnd) {
            scrollToEnd = false;
            scrollTo(Integer.MAX_VALUE, Integer.MAX_VALUE);
        } else {
            scrollTo(getScrollX(), getScrollY());
        }
        if (updateVisibleRange()) {
            // Posted to run after this layout, whereas RecyclerView calls onScrolled(0, 0) within
            // the layout pass itself.
            post(() -> dispatchScrolled(0, 0));
        }
    }

    /**
     * Clamps to the content and scrolls the view itself; RecyclerView ignores scrollTo and only
     * logs a warning, scrolling instead by offsetting its children.
     */
    @Override
    public void scrollTo(int x, int y) {
        int maxX = Math.max(0, contentWidth - getWidth());
        int maxY = Math.max(0, contentHeight - getHeight());
        super.scrollTo(horizontal() ? Math.max(0, Math.min(x, maxX)) : 0, horizontal() ? 0 : Math.max(0, Math.min(y, maxY)));
    }

    @Override
    protected void onScrollChanged(int l, int t, int oldl, int oldt) {
        super.onScrollChanged(l, t, oldl, oldt);
        if (!quietScroll) {
            updateVisibleRange();
            dispatchScrolled(l - oldl, t - oldt);
        }
    }

    private boolean updateVisibleRange() {
        int first = -1;
        int last = -1;
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            boolean visible = horizontal()
                    ? child.getRight() > getScrollX() && child.getLeft() < getScrollX() + getWidth()
                    : child.getBottom() > getScrollY() && child.getTop() < getScrollY() + getHeight();
            if (visible) {
                first = first == -1 ? i : first;
                last = i;
            }
        }
        boolean changed = first != firstVisible || last != lastVisible;
        firstVisible = first;
        lastVisible = last;
        return changed;
    }

    private void dispatchScrolled(int dx, int dy) {
        for (OnScrollListener listener : new ArrayList<>(scrollListeners)) {
            listener.onScrolled(this, dx, dy);
        }
    }

    int lastVisiblePosition() {
        return lastVisible;
    }

    int itemCount() {
        return adapter == null ? 0 : adapter.getItemCount();
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        /**
         * notifyItemRemoved and notifyItemInserted both rebuild every item here, as
         * notifyDataSetChanged does, where RecyclerView updates only the given position and can
         * animate it.
         */
        public final void notifyItemRemoved(int position) {
            mObservable.notifyChanged();
        }

        public void notifyItemInserted(int position) {
            mObservable.notifyChanged();
        }
    }

    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public void notifyChanged() {
            for (AdapterDataObserver observer : new ArrayList<>(mObservers)) {
                observer.onChanged();
            }
        }
    }

    public class AdapterDataObserver {
        public void onChanged() {
            rebuild();
        }
    }

    public abstract static class ViewHolder {
        public final View itemView;

        public ViewHolder(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class LayoutManager {
        RecyclerView recycler;

        public int getItemCount() {
            return recycler == null ? 0 : recycler.itemCount();
        }
    }

    /**
     * Only onScrolled exists here; RecyclerView also reports scroll state changes through
     * onScrollStateChanged.
     */
    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
