package d.a0.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;

public abstract class a {
    public final DataSetObservable a = new DataSetObservable();
    public DataSetObserver b;

    /**
     * Subclasses must implement this.
     */
    public abstract int a();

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
