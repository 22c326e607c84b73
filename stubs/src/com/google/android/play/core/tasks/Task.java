package com.google.android.play.core.tasks;

import java.util.concurrent.Executor;

/** Stand-in for Play Core's Task: a task that already has its result. */
public class Task<T> {
    private final T result;

    public Task(T result) {
        this.result = result;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        executor.execute(() -> listener.onSuccess(result));
        return this;
    }
}
