// Stand-in for Firestore's queued write: applies the batch and completes the source either way.
package d.e.c.t.h0;

import com.google.android.gms.tasks.TaskCompletionSource;
import d.e.c.t.j0.r.e_2;

import java.util.List;

public final class u implements Runnable {
    private final c0 a;
    private final List<e_2> b;
    private final TaskCompletionSource<Void> c;

    public u(c0 client, List<e_2> mutations, TaskCompletionSource<Void> source) {
        a = client;
        b = mutations;
        c = source;
    }

    @Override
    public void run() {
        try {
            a.a(b);
            c.setResult(null);
        } catch (Exception e) {
            c.setException(e);
        }
    }
}
