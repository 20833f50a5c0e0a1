// Stand-in for Firestore's core query: collection path e, order field f (g: descending), limit h
// (-1: none) and the start-after document i.
package d.e.c.t.h0;

import d.e.c.t.h_2;
import d.e.c.t.j0.n;

public final class l0 {
    public final n e;
    public final String f;
    public final boolean g;
    public final long h;
    public final h_2 i;

    public l0(n e, String f, boolean g, long h, h_2 i) {
        this.e = e;
        this.f = f;
        this.g = g;
        this.h = h;
        this.i = i;
    }
}
