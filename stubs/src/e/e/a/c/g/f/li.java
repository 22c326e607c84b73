package e.e.a.c.g.f;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.TaskImpl;
import e.e.b.o.q;
import e.e.b.o.v0;

/** Stand-in for Firebase Auth's API request under its obfuscated name: d = app, f = result callback. */
public abstract class li {
    protected v0 callback;

    public li d(e.e.b.d_2 app) {
        return this;
    }

    public li f(v0 resultCallback) {
        this.callback = resultCallback;
        return this;
    }

    protected TaskImpl<e.e.b.o.d_2> signedIn(q user) {
        if (callback != null) {
            callback.a(user);
        }
        return TaskImpl.forResult(new e.e.b.o.d_2(user));
    }

    abstract TaskImpl<?> run(FirebaseAuth auth);
}
