package e.e.a.c.m;

import android.app.Activity;

import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services Task under its obfuscated name: b / c = addOnCompleteListener,
 * e = addOnFailureListener, f / h = addOnSuccessListener, q() = isSuccessful, r = onSuccessTask.
 */
public abstract class i_2<T> {
    public abstract i_2<T> b(Activity activity, d_2<T> listener);

    public abstract i_2<T> e(Executor executor, e_2 listener);

    public abstract i_2<T> h(Executor executor, f_2<T> listener);

    public abstract i_2<T> f(Activity activity, f_2<T> listener);

    public abstract boolean q();

    public abstract <R> i_2<R> r(SuccessContinuation<T, R> continuation);
}
