// Stand-in for Firestore's Query / CollectionReference: ordered, limited, cursor-paged reads of the
// documents directly inside a collection.
package d.e.c.t;

import com.google.firebase.Timestamp;

import com.google.android.gms.tasks.TaskCompletionSource;
import d.e.c.t.h0.l0;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;
import com.google.android.gms.tasks.Task;

public class x {
    public enum a { DESCENDING }

    public final l0 a_5;
    public final m_2 b;

    public x(l0 query, m_2 firestore) {
        a_5 = query;
        b = firestore;
    }

    public x c(String field, a direction) {
        return new x(new l0(a_5.e, field, direction == a.DESCENDING, a_5.h, a_5.i), b);
    }

    public x b(long limit) {
        return new x(new l0(a_5.e, a_5.f, a_5.g, limit, a_5.i), b);
    }

    public x d(h_2 after) {
        return new x(new l0(a_5.e, a_5.f, a_5.g, a_5.h, after), b);
    }

    // Documents lacking the order field are left out; ties go by document id.
    public Task<z> a() {
        TaskCompletionSource<z> result = new TaskCompletionSource<>();
        Map<String, Map<String, Object>> docs = b.docs;
        if (docs == null) {
            result.setException(new IllegalStateException("Failed to get documents because the client is offline."));
            return result.getTask();
        }
        String prefix = a_5.e + "/";
        List<h_2> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : docs.entrySet()) {
            String id = doc.getKey().startsWith(prefix) ? doc.getKey().substring(prefix.length()) : "/";
            if (id.indexOf('/') < 0 && (a_5.f == null || doc.getValue().get(a_5.f) != null)) {
                found.add(new h_2(id, doc.getValue()));
            }
        }
        Comparator<h_2> order = (p, q) -> {
            int c = a_5.f == null ? 0 : compare(p.b(a_5.f), q.b(a_5.f));
            c = c != 0 ? c : p.getId().compareTo(q.getId());
            return a_5.g ? -c : c;
        };
        found.sort(order);
        if (a_5.i != null) {
            found.removeIf(d -> order.compare(d, a_5.i) <= 0);
        }
        if (a_5.h >= 0 && found.size() > a_5.h) {
            found = new ArrayList<>(found.subList(0, (int) a_5.h));
        }
        result.setResult(new z(found));
        return result.getTask();
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object p, Object q) {
        if (p instanceof Timestamp && q instanceof Timestamp) {
            Timestamp s = (Timestamp) p, t = (Timestamp) q;
            return s.b != t.b ? Long.compare(s.b, t.b) : Integer.compare(s.c, t.c);
        }
        if (p instanceof Number && q instanceof Number) {
            return Double.compare(((Number) p).doubleValue(), ((Number) q).doubleValue());
        }
        return ((Comparable<Object>) p).compareTo(q);
    }
}
