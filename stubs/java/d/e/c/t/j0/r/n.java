// Stand-in for Firestore's TransformMutation: sets each listed field to the server write time; the
// document must exist.
package d.e.c.t.j0.r;

import d.e.c.t.j0.g_2;
import d.e.c.t.j0.j_2;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class n extends e_2 {
    private final List<j_2> b;

    public n(g_2 key, List<j_2> serverTimestampFields) {
        super(key);
        b = serverTimestampFields;
    }

    @Override
    public Map<String, Object> a(Map<String, Object> doc, d.e.c.j_2 now) {
        k_2.a(true).c(doc, a);
        Map<String, Object> out = new LinkedHashMap<>(doc);
        for (j_2 field : b) {
            field.a(out, now);
        }
        return out;
    }
}
