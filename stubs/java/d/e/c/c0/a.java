// Stand-in for the continuation after the Remote Config defaults are stored: ends with nothing.
package d.e.c.c0;

import d.e.a.b.n.h_2;
import d.e.c.c0.r.f_2;

public class a implements d.e.a.b.n.a<f_2, Void> {
    public static final a a = new a();

    @Override
    public Void a(h_2<f_2> stored) {
        return null;
    }
}
