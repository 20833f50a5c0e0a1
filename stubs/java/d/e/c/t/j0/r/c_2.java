// Stand-in for Firestore's FieldMask: the fields a write touches.
package d.e.c.t.j0.r;

import d.e.c.t.j0.j_2;

import java.util.Set;

public final class c_2 {
    final Set<j_2> a;

    public c_2(Set<j_2> fields) {
        a = fields;
    }
}
