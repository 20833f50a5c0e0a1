// Stand-in for Firestore's ParseAccumulator: the field mask b and the server-timestamp field
// transforms c collected while parsing a write.
package d.e.c.t.h0;

import d.e.c.t.j0.j_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

public final class w0 {
    public final Set<j_2> b = new LinkedHashSet<>();
    public final List<j_2> c = new ArrayList<>();

    public w0(y0 source) {
    }

    // The root context, at the empty field path.
    public x0 a() {
        return new x0(this, new j_2(Collections.emptyList()), false);
    }
}
