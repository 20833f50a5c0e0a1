// Stand-in for Firestore's Util: voidErrorTransformer() passes a write task's failure on and turns
// success into Void.
package com.google.firebase.firestore.util;

import com.google.android.gms.tasks.Continuation;

public final class Util {
    public static Continuation<Void, Void> voidErrorTransformer() {
        return task -> {
            if (!task.isSuccessful()) {
                throw task.getException();
            }
            return null;
        };
    }
}
