package d.a0.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.ViewGroup;

public abstract class a {
    public final DataSetObservable a = new DataSetObservable();
    public DataSetObserver b;

    /**
     * Subclasses must implement this.
     */
    public abstract int a();

    /**
     * Builds the page at this position inside the pager and returns it.
     */
    public Object instantiateItem(ViewGroup container, int position) {
        throw new UnsupportedOperationException("Required method instantiateItem was not overridden");
    }

    public void b() {
        // The single observer b is read under this object's lock and notified first.
        synchronized (this) {
            DataSetObserver observer = this.b;
            if (observer != null) {
                observer.onChanged();
            }
        }

        // Registered observers are notified afterwards, outside the lock.
        this.a.notifyChanged();
    }
}
