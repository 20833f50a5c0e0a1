// Stand-in for Firestore's Util: b passes a write task's failure on and turns success into Void.
package d.e.c.t.m0;

import com.google.android.gms.tasks.Continuation;

public final class v {
    public static final Continuation<Void, Void> b = task -> {
        if (!task.isSuccessful()) {
            throw task.getException();
        }
        return null;
    };
}
