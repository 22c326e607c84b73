package e.e.a.c.m;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services task implementation under its obfuscated name, the only concrete
 * Task. Listeners run on the main looper once the task is complete, also when added afterwards.
 */
public class f0<T> extends i_2<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public static <T> f0<T> forResult(T value) {
        f0<T> task = new f0<>();
        task.setResult(value);
        return task;
    }

    public static <T> f0<T> forException(Exception failure) {
        f0<T> task = new f0<>();
        task.setException(failure);
        return task;
    }

    public synchronized void setResult(T value) {
        result = value;
        finish();
    }

    public synchronized void setException(Exception failure) {
        exception = failure;
        finish();
    }

    private void finish() {
        complete = true;
        for (Runnable listener : pending) {
            post(listener);
        }
        pending.clear();
    }

    private static void post(Runnable listener) {
        new Handler(Looper.getMainLooper()).post(listener);
    }

    private synchronized void whenComplete(Runnable listener) {
        if (complete) {
            post(listener);
        } else {
            pending.add(listener);
        }
    }

    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public i_2<T> b(Activity activity, d_2<T> listener) {
        return c(k_2.a, listener);
    }

    public i_2<T> c(Executor executor, d_2<T> listener) {
        whenComplete(() -> listener.a(this));
        return this;
    }

    @Override
    public i_2<T> e(Executor executor, e_2 listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.c(exception);
            }
        });
        return this;
    }

    @Override
    public i_2<T> h(Executor executor, f_2<T> listener) {
        whenComplete(() -> {
            if (exception == null) {
                listener.b(result);
            }
        });
        return this;
    }

    @Override
    public i_2<T> f(Activity activity, f_2<T> listener) {
        return h(k_2.a, listener);
    }

    @Override
    public synchronized boolean q() {
        return complete && exception == null;
    }

    @Override
    public <R> i_2<R> r(SuccessContinuation<T, R> continuation) {
        f0<R> next = new f0<>();
        whenComplete(() -> {
            if (exception != null) {
                next.setException(exception);
            } else {
                continuation.then(result).c(k_2.a, done -> {
                    if (done.q()) {
                        next.setResult(((f0<R>) done).getResult());
                    } else {
                        next.setException(((f0<R>) done).getException());
                    }
                });
            }
        });
        return next;
    }

    /** continueWithTask. */
    public <R> i_2<R> k(Executor executor, Continuation<T, R> continuation) {
        f0<R> next = new f0<>();
        whenComplete(() -> continuation.then(this).c(k_2.a, done -> {
            if (done.q()) {
                next.setResult(((f0<R>) done).getResult());
            } else {
                next.setException(((f0<R>) done).getException());
            }
        }));
        return next;
    }
}
