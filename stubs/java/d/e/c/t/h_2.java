// Stand-in for Firestore's DocumentSnapshot under its short name: a() exists, b(field), c() data.
package d.e.c.t;

import com.google.firebase.firestore.DocumentSnapshot;

import java.util.Map;

public class h_2 extends DocumentSnapshot {
    public h_2(String id, Map<String, Object> data) {
        super(id, data);
    }

    public boolean a() {
        return exists();
    }

    public Object b(String field) {
        return get(field);
    }

    @SuppressWarnings("rawtypes")
    public Map c() {
        return getData();
    }
}
