package e.e.b.r.t;

import com.google.firebase.database.ValueEventListener;

import e.e.b.r.Repo;
import e.e.b.r.a;
import e.e.b.r.l;
import e.e.b.r.p;

/**
 * Stand-in for Firebase's ValueEventRegistration under its obfuscated name: a persistent value
 * listener of either kind (obfuscated p or real-name ValueEventListener) on a query.
 */
public class r0 {
    public final l query;
    private final p listener;
    private final ValueEventListener valueListener;

    public r0(Repo repo, p listener, l query) {
        this.query = query;
        this.listener = listener;
        this.valueListener = null;
    }

    public r0(Repo repo, ValueEventListener listener, l query) {
        this.query = query;
        this.listener = null;
        this.valueListener = listener;
    }

    public void deliver(a snapshot) {
        if (listener != null) {
            listener.b(snapshot);
        } else {
            valueListener.onDataChange(snapshot);
        }
    }
}
