// Stand-in for Play services' TaskCompletionSource: its task finishes with setResult or setException.
package com.google.android.gms.tasks;

public class TaskCompletionSource<T> {
    private final Task<T> task = new Task<T>() {
    };

    public Task<T> getTask() {
        return task;
    }

    public void setResult(T result) {
        task.set(result, null);
    }

    public void setException(Exception e) {
        task.set(null, e);
    }
}
