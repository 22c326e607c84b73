/*
 * Holds the data behind a pager's pages. Subclasses report the page count and build each page. A
 * change notice goes first to the single pager observer and then to every observer registered on
 * the shared observable.
 */
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class PagerAdapter {
    /**
     * These are the observers other than the pager. notifyChanged reaches them only after the
     * pager has been told.
     */
    public final DataSetObservable mObservable = new DataSetObservable();
    public DataSetObserver mViewPagerObserver;

    /**
     * Subclasses must implement this.
     */
    public abstract int getCount();

    /**
     * Builds the page at this position inside the pager and returns it.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        // A subclass that never overrides this fails with this exception on the first page the
        // pager builds.
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void notifyDataSetChanged() {
        // The single observer mViewPagerObserver is read under this object's lock and notified first.
        synchronized (this) {
            DataSetObserver observer = this.mViewPagerObserver;
            if (observer != null) {
                observer.onChanged();
            }
        }

        // Registered observers are notified afterwards, outside the lock.
        this.mObservable.notifyChanged();
    }
}
