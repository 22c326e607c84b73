package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.concurrent.Executor;

/** Stand-in for the Play services Task. */
public abstract class Task<T> {
    public abstract Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener);

    public abstract Task<T> addOnFailureListener(Executor executor, OnFailureListener listener);

    public abstract Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<T> listener);

    public abstract Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<T> listener);

    public abstract boolean isSuccessful();

    /**
     * Abstract here; the Play services base class instead throws UnsupportedOperationException
     * unless a subclass overrides it.
     */
    public abstract <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation);
}
