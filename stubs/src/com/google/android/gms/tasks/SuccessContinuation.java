package com.google.android.gms.tasks;

/** Stand-in for Play services' SuccessContinuation. */
public interface SuccessContinuation<T, R> {
    TaskImpl<R> then(T result);
}
