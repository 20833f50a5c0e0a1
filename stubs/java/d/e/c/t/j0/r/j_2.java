// Stand-in for Firestore's PatchMutation: sets every masked field from the data (absent: removed).
package d.e.c.t.j0.r;

import d.e.c.t.j0.g_2;
import d.e.c.t.j0.m_2;

import java.util.LinkedHashMap;
import java.util.Map;

public final class j_2 extends e_2 {
    private final m_2 b;
    private final c_2 c;
    private final k_2 d;

    public j_2(g_2 key, m_2 data, c_2 mask, k_2 precondition) {
        super(key);
        b = data;
        c = mask;
        d = precondition;
    }

    @Override
    public Map<String, Object> a(Map<String, Object> doc, d.e.c.j_2 now) {
        d.c(doc, a);
        Map<String, Object> out = doc == null ? new LinkedHashMap<>() : new LinkedHashMap<>(doc);
        for (d.e.c.t.j0.j_2 field : c.a) {
            field.a(out, field.b(b.c));
        }
        return out;
    }
}
