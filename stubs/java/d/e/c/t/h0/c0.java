// Stand-in for Firestore's client: applies write batches to the stored documents; c is its queue.
package d.e.c.t.h0;

import com.google.firebase.firestore.FirebaseFirestore;

import d.e.c.t.j0.r.e_2;
import d.e.c.t.m0.d_2;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class c0 {
    private final FirebaseFirestore a;
    public d_2 c;

    public c0(FirebaseFirestore store) {
        a = store;
    }

    // Starts the worker queue on first use.
    public void b() {
        if (c == null) {
            c = new d_2();
        }
    }

    // All mutations apply, stamped with one write time, or none does.
    public void a(List<e_2> mutations) {
        Map<String, Map<String, Object>> docs = a.docs;
        if (docs == null) {
            throw new IllegalStateException("Failed to write because the client is offline.");
        }
        d.e.c.j_2 now = d.e.c.j_2.j();
        Map<String, Map<String, Object>> changed = new HashMap<>();
        for (e_2 m : mutations) {
            String path = m.a.toString();
            changed.put(path, m.a(changed.containsKey(path) ? changed.get(path) : docs.get(path), now));
        }
        docs.putAll(changed);
    }
}
