// Stand-in for Firestore's AsyncQueue: runs its work in order on the main looper.
package d.e.c.t.m0;

import android.os.Handler;
import android.os.Looper;

public final class d_2 {
    private final Handler a = new Handler(Looper.getMainLooper());

    public void a(Runnable work) {
        a.post(work);
    }
}
