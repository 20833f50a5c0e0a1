// Stand-in for Firestore's BasePath: a list of segments.
package d.e.c.t.j0;

import java.util.ArrayList;
import java.util.List;

public abstract class a {
    final List<String> s;

    a(List<String> segments) {
        s = segments;
    }

    abstract a h(List<String> segments);

    public a g(a other) {
        List<String> all = new ArrayList<>(s);
        all.addAll(other.s);
        return h(all);
    }

    public int v() {
        return s.size();
    }

    public String o(int i) {
        return s.get(i);
    }
}
