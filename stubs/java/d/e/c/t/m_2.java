// Stand-in for FirebaseFirestore under its short name, with its data reader f and client h.
package d.e.c.t;

import com.google.firebase.firestore.FirebaseFirestore;

import d.e.c.t.h0.c0;
import d.e.c.t.h0.l0;
import d.e.c.t.j0.n;

public class m_2 extends FirebaseFirestore {
    public final e0 f = new e0();
    public final c0 h = new c0(this);

    public static m_2 d() {
        return (m_2) getInstance();
    }

    public g_2 b(String path) {
        return document(path);
    }

    public x a(String collection) {
        return new x(new l0(n.E(collection), null, false, -1, null), this);
    }
}
