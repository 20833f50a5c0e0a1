// Stand-in for Firestore's UserDataReader: turns an app value into a stored value; the
// server-timestamp sentinel becomes a field transform of the context's path and no value.
package d.e.c.t;

import d.e.c.t.h0.x0;
import d.e.d.a.s;

public final class e0 {
    public s a(Object value, x0 context) {
        if (value instanceof l_2.e_2) {
            context.a_5.c.add(context.b);
            return null;
        }
        return new s(value instanceof Integer ? Long.valueOf((Integer) value) : value);
    }
}
