package com.google.android.gms.tasks;

import android.app.Activity;
import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

/**
 * Stand-in for the Play services task implementation, the only concrete Task. Listeners run on
 * the main looper once the task is complete, also when added afterwards.
 */
public class TaskImpl<T> extends Task<T> {
    private final List<Runnable> pending = new ArrayList<>();
    private boolean complete;
    private T result;
    private Exception exception;

    public static <T> TaskImpl<T> forResult(T value) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setResult(value);
        return task;
    }

    public static <T> TaskImpl<T> forException(Exception failure) {
        TaskImpl<T> task = new TaskImpl<>();
        task.setException(failure);
        return task;
    }

    /**
     * A second call here overwrites the outcome, where Play services refuses to complete a task
     * twice.
     */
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

    /**
     * Returns the field at any time, where Play services throws while the task is incomplete or
     * has failed.
     */
    public T getResult() {
        return result;
    }

    public Exception getException() {
        return exception;
    }

    @Override
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(TaskExecutors.MAIN_THREAD, listener);
    }

    /**
     * The executor is ignored and every listener runs on the main looper, unlike Play services,
     * which runs it on the given executor.
     */
    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        whenComplete(() -> listener.onComplete(this));
        return this;
    }

    @Override
    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        whenComplete(() -> {
            if (exception != null) {
                listener.onFailure(exception);
            }
        });
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<T> listener) {
        whenComplete(() -> {
            if (exception == null) {
                listener.onSuccess(result);
            }
        });
        return this;
    }

    @Override
    public Task<T> addOnSuccessListener(Activity activity, OnSuccessListener<T> listener) {
        return addOnSuccessListener(TaskExecutors.MAIN_THREAD, listener);
    }

    @Override
    public synchronized boolean isSuccessful() {
        return complete && exception == null;
    }

    @Override
    public <R> Task<R> onSuccessTask(SuccessContinuation<T, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        whenComplete(() -> {
            if (exception != null) {
                next.setException(exception);
            } else {
                continuation.then(result).addOnCompleteListener(TaskExecutors.MAIN_THREAD, done -> {
                    if (done.isSuccessful()) {
                        next.setResult(((TaskImpl<R>) done).getResult());
                    } else {
                        next.setException(((TaskImpl<R>) done).getException());
                    }
                });
            }
        });
        return next;
    }

    public <R> Task<R> continueWithTask(Executor executor, Continuation<T, R> continuation) {
        TaskImpl<R> next = new TaskImpl<>();
        whenComplete(() -> continuation.then(this).addOnCompleteListener(TaskExecutors.MAIN_THREAD, done -> {
            if (done.isSuccessful()) {
                next.setResult(((TaskImpl<R>) done).getResult());
            } else {
                next.setException(((TaskImpl<R>) done).getException());
            }
        }));
        return next;
    }
}
