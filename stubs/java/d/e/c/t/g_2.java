// Stand-in for Firestore's DocumentReference: key a_5 in firestore b; reads the stored document.
package d.e.c.t;

import com.google.android.gms.tasks.Task;
import com.google.firebase.firestore.DocumentSnapshot;

import com.google.android.gms.tasks.TaskCompletionSource;
import d.e.c.t.j0.n;

import java.util.Map;

public class g_2 {
    public final d.e.c.t.j0.g_2 a_5;
    public final m_2 b;

    private g_2(d.e.c.t.j0.g_2 key, m_2 firestore) {
        a_5 = key;
        b = firestore;
    }

    public static g_2 a(n path, m_2 firestore) {
        return new g_2(new d.e.c.t.j0.g_2(path), firestore);
    }

    // Both sources read the in-memory documents.
    public Task<h_2> c(c0 source) {
        TaskCompletionSource<h_2> result = new TaskCompletionSource<>();
        Map<String, Map<String, Object>> docs = b.docs;
        if (docs == null) {
            result.setException(new IllegalStateException("Failed to get document because the client is offline."));
        } else {
            result.setResult(new h_2(a_5.a.o(a_5.a.v() - 1), docs.get(a_5.toString())));
        }
        return result.getTask();
    }

    public Task<h_2> b() {
        return c(c0.DEFAULT);
    }

    @SuppressWarnings("unchecked")
    public Task<DocumentSnapshot> get() {
        return (Task) b();
    }
}
