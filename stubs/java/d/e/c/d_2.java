// Stand-in for FirebaseApp: c() is the default app.
package d.e.c;

import d.e.a.b.n.h_2;
import d.e.a.b.n.i_2;

public class d_2 {
    public static d_2 c() {
        return new d_2();
    }

    // A task already finished with v, as the stand-in services answer at once.
    public static <T> h_2<T> t(T v) {
        i_2<T> s = new i_2<>();
        s.b(v);
        return s.a;
    }
}
