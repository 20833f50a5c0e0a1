// Stand-in for Firestore's Precondition: b = the document must exist.
package d.e.c.t.j0.r;

import d.e.c.t.j0.g_2;

import java.util.Map;

public final class k_2 {
    private final boolean b;

    private k_2(boolean exists) {
        b = exists;
    }

    public static k_2 a(boolean exists) {
        return new k_2(exists);
    }

    void c(Map<String, Object> doc, g_2 key) {
        if (b && doc == null) {
            throw new IllegalStateException("NOT_FOUND: No document to update: " + key);
        }
    }
}
