package androidx.recyclerview.widget;

import android.content.Context;
import android.database.Observable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for androidx's RecyclerView with both name sets: the obfuscated adapter e_2 / holder a0
 * and the real-name Adapter / ViewHolder joined by subtyping. It creates and binds a holder for
 * every item of its adapter, lays them out in rows (span columns of a GridLayoutManager) or in one
 * horizontal row, scrolls, and tells its scroll listeners after scrolling and after a layout that
 * changes the visible range; a new adapter starts at the top. h(listener) = addOnScrollListener.
 */
public class RecyclerView extends ViewGroup {
    private m manager;
    private e_2 adapter;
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

    public void setLayoutManager(m layoutManager) {
        manager = layoutManager;
        layoutManager.recycler = this;
        requestLayout();
    }

    public m getLayoutManager() {
        return manager;
    }

    public void setAdapter(e_2 newAdapter) {
        if (adapter != null) {
            adapter.a_4.unregisterObserver(observer);
        }
        adapter = newAdapter;
        if (newAdapter != null) {
            newAdapter.a_4.registerObserver(observer);
        }
        quietScroll = true;
        super.scrollTo(0, 0);
        quietScroll = false;
        rebuild();
    }

    public e_2 getAdapter() {
        return adapter;
    }

    public void setHasFixedSize(boolean hasFixedSize) {
    }

    public void h(OnScrollListener listener) {
        scrollListeners.add(listener);
    }

    @SuppressWarnings("unchecked")
    private void rebuild() {
        removeAllViews();
        if (adapter != null) {
            for (int i = 0; i < adapter.a(); i++) {
                a0 holder = adapter.g(this, adapter.c(i));
                adapter.f(holder, i);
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
            post(() -> dispatchScrolled(0, 0));
        }
    }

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
        return adapter == null ? 0 : adapter.a();
    }

    /** The adapter under its obfuscated name: a = count, c = view type, f = bind, g = create, a_4 = observers. */
    public abstract static class e_2<VH extends a0> {
        public final AdapterDataObservable a_4 = new AdapterDataObservable();

        public abstract int a();

        public int c(int position) {
            return 0;
        }

        public abstract void f(VH holder, int position);

        public abstract VH g(ViewGroup parent, int viewType);

        /** notifyItemInserted. */
        public void d(int position) {
            a_4.b();
        }
    }

    /** The adapter under its real names, bridged to e_2. */
    public abstract static class Adapter<VH extends ViewHolder> extends e_2<VH> {
        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public final void notifyDataSetChanged() {
            a_4.b();
        }

        public final void notifyItemRemoved(int position) {
            a_4.b();
        }

        @Override
        public final int a() {
            return getItemCount();
        }

        @Override
        public final int c(int position) {
            return getItemViewType(position);
        }

        @Override
        public final VH g(ViewGroup parent, int viewType) {
            return onCreateViewHolder(parent, viewType);
        }

        @Override
        public final void f(VH holder, int position) {
            onBindViewHolder(holder, position);
        }
    }

    /** The adapter's observers; b() = notifyDataSetChanged. */
    public static class AdapterDataObservable extends Observable<AdapterDataObserver> {
        public void b() {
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

    /** The view holder under its obfuscated name. */
    public abstract static class a0 {
        public final View itemView;

        public a0(View itemView) {
            if (itemView == null) {
                throw new IllegalArgumentException("itemView may not be null");
            }
            this.itemView = itemView;
        }
    }

    public abstract static class ViewHolder extends a0 {
        public ViewHolder(View itemView) {
            super(itemView);
        }
    }

    /** The layout manager under its obfuscated name: J() = item count. */
    public abstract static class m {
        RecyclerView recycler;

        public int J() {
            return recycler == null ? 0 : recycler.itemCount();
        }
    }

    public abstract static class OnScrollListener {
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }
}
