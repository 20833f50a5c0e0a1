// Stand-in for Firestore's ResourcePath: a slash-separated document or collection path.
package d.e.c.t.j0;

import java.util.Arrays;
import java.util.List;

public final class n extends a {
    n(List<String> segments) {
        super(segments);
    }

    public static n E(String path) {
        return new n(Arrays.asList(path.split("/")));
    }

    @Override
    a h(List<String> segments) {
        return new n(segments);
    }

    @Override
    public String toString() {
        return String.join("/", s);
    }
}
