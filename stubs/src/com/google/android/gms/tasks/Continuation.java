package com.google.android.gms.tasks;

/** Stand-in for Play services' Continuation. */
public interface Continuation<T, R> {
    TaskImpl<R> then(TaskImpl<T> task);
}
