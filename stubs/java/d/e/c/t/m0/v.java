// Stand-in for Firestore's Util: b passes a write task's failure on and turns success into Void.
package d.e.c.t.m0;

import d.e.a.b.n.a;

public final class v {
    public static final a<Void, Void> b = task -> {
        if (!task.n()) {
            throw task.getException();
        }
        return null;
    };
}
