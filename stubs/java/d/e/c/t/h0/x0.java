// Stand-in for Firestore's ParseContext: accumulator a_5 and the field path b being parsed.
package d.e.c.t.h0;

import d.e.c.t.j0.j_2;

public final class x0 {
    public final w0 a_5;
    public final j_2 b;

    public x0(w0 accumulator, j_2 path, boolean arrayElement) {
        a_5 = accumulator;
        b = path;
    }

    public void a(j_2 field) {
        a_5.b.add(field);
    }

    public void e(String segment) {
        if (segment.startsWith("__") && segment.endsWith("__")) {
            throw new IllegalArgumentException("Document fields cannot begin and end with \"__\" (found in field " + b + ")");
        }
    }
}
