// Stand-in for Play services' Task: a result or a failure that arrives later; each listener runs on
// the executor it was added with, also when it is added after completion.
package com.google.android.gms.tasks;

import android.app.Activity;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Executor;

public abstract class Task<T> {
    private boolean done;
    private T result;
    private Exception error;
    private final List<Runnable> waiting = new ArrayList<>();

    final void set(T value, Exception e) {
        List<Runnable> run;
        synchronized (this) {
            if (done) {
                throw new IllegalStateException("Task is already complete");
            }
            done = true;
            result = value;
            error = e;
            run = new ArrayList<>(waiting);
            waiting.clear();
        }
        for (Runnable r : run) {
            r.run();
        }
    }

    private void when(Executor executor, Runnable r) {
        synchronized (this) {
            if (!done) {
                waiting.add(() -> executor.execute(r));
                return;
            }
        }
        executor.execute(r);
    }

    public synchronized boolean isSuccessful() {
        return done && error == null;
    }

    public synchronized Exception getException() {
        return error;
    }

    public synchronized T getResult() {
        if (!done) {
            throw new IllegalStateException("Task is not yet complete");
        }
        if (error != null) {
            // Throws a plain RuntimeException, where Play services throws its
            // RuntimeExecutionException subclass, so catch blocks for that type miss this.
            throw new RuntimeException(error);
        }
        return result;
    }

    /**
     * Runs through runOnUiThread and stays registered, unlike Play services, which also drops the
     * listener when the activity stops.
     */
    public Task<T> addOnCompleteListener(Activity activity, OnCompleteListener<T> listener) {
        return addOnCompleteListener(activity::runOnUiThread, listener);
    }

    public Task<T> addOnCompleteListener(Executor executor, OnCompleteListener<T> listener) {
        when(executor, () -> listener.onComplete(this));
        return this;
    }

    public Task<T> addOnFailureListener(Executor executor, OnFailureListener listener) {
        when(executor, () -> {
            if (!isSuccessful()) {
                listener.onFailure(getException());
            }
        });
        return this;
    }

    public Task<T> addOnSuccessListener(Executor executor, OnSuccessListener<? super T> listener) {
        when(executor, () -> {
            if (isSuccessful()) {
                listener.onSuccess(getResult());
            }
        });
        return this;
    }

    // Continues with the continuation's return value, or fails with what it throws.
    public <R> Task<R> continueWith(Executor executor, Continuation<T, R> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        when(executor, () -> {
            try {
                source.setResult(continuation.then(this));
            } catch (Exception e) {
                source.setException(e);
            }
        });
        return source.getTask();
    }

    public <R> Task<R> continueWith(Continuation<T, R> continuation) {
        return continueWith(TaskExecutors.MAIN_THREAD, continuation);
    }

    // Continues with the task that the continuation returns.
    public <R> Task<R> continueWithTask(Continuation<T, Task<R>> continuation) {
        TaskCompletionSource<R> source = new TaskCompletionSource<>();
        continueWith(continuation).addOnCompleteListener(TaskExecutors.MAIN_THREAD, next -> {
            if (!next.isSuccessful()) {
                source.setException(next.getException());
            } else {
                // If the continuation returns a null task, this throws on the main thread and the
                // returned task never finishes; Play services fails it with a NullPointerException
                // instead.
                next.getResult().addOnCompleteListener(TaskExecutors.MAIN_THREAD, last -> {
                    if (last.isSuccessful()) {
                        source.setResult(last.getResult());
                    } else {
                        source.setException(last.getException());
                    }
                });
            }
        });
        return source.getTask();
    }
}
