// Stand-in for Firestore's internal FieldPath: reads and writes one (possibly nested) field.
package d.e.c.t.j0;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class j_2 extends a {
    public j_2(List<String> segments) {
        super(segments);
    }

    @Override
    a h(List<String> segments) {
        return new j_2(segments);
    }

    public Object b(Map<String, Object> fields) {
        Object v = fields;
        for (String k : s) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        }
        return v;
    }

    // Sets the field (null removes it), copying the nested maps on the way.
    @SuppressWarnings("unchecked")
    public void a(Map<String, Object> fields, Object value) {
        Map<String, Object> m = fields;
        for (int i = 0; i < v() - 1; i++) {
            Object inner = m.get(o(i));
            Map<String, Object> copy = inner instanceof Map ? new LinkedHashMap<>((Map<String, Object>) inner) : new LinkedHashMap<>();
            m.put(o(i), copy);
            m = copy;
        }
        if (value == null) {
            m.remove(o(v() - 1));
        } else {
            m.put(o(v() - 1), value);
        }
    }

    @Override
    public String toString() {
        return String.join(".", s);
    }
}
