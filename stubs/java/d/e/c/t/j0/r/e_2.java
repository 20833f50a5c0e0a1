// Stand-in for Firestore's Mutation: a change to the document at key a.
package d.e.c.t.j0.r;

import d.e.c.t.j0.g_2;

import java.util.Map;

public abstract class e_2 {
    public final g_2 a;

    e_2(g_2 key) {
        a = key;
    }

    // The document's fields after this change (doc null: no document); throws when it can't apply.
    public abstract Map<String, Object> a(Map<String, Object> doc, d.e.c.j_2 now);
}
