// Stand-in for Firestore's public FieldPath: a_5 is the internal field path.
package d.e.c.t;

import d.e.c.t.j0.j_2;

import java.util.Arrays;

public final class k_2 {
    public final j_2 a_5;

    private k_2(j_2 path) {
        a_5 = path;
    }

    // From a dot-separated path such as "a.b".
    public static k_2 a(String path) {
        return new k_2(new j_2(Arrays.asList(path.split("\\."))));
    }
}
