// Stand-in for Firestore's ObjectValue (fields c; b is the empty one) and its builder a.
package d.e.c.t.j0;

import d.e.d.a.s;

import java.util.LinkedHashMap;
import java.util.Map;

public final class m_2 {
    public static final m_2 b = new m_2(new LinkedHashMap<>());
    public final Map<String, Object> c;

    m_2(Map<String, Object> fields) {
        c = fields;
    }

    public static final class a {
        private final Map<String, Object> fields;

        public a(m_2 base) {
            fields = new LinkedHashMap<>(base.c);
        }

        public void c(j_2 path, s value) {
            path.a(fields, value.a);
        }

        public m_2 b() {
            return new m_2(fields);
        }
    }
}
