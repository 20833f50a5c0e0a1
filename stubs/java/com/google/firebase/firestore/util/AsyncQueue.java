// Stand-in for Firestore's AsyncQueue: runs its work in order on the main looper.
package com.google.firebase.firestore.util;

import android.os.Handler;
import android.os.Looper;

public final class AsyncQueue {
    /**
     * Tasks run on the main thread here, unlike Firestore's queue, which runs them on its own
     * worker thread.
     */
    private final Handler handler = new Handler(Looper.getMainLooper());

    public void enqueueAndForget(Runnable task) {
        handler.post(task);
    }
}
