// Stand-in for FirebaseUser: R0 anonymous, T0 reload, H e-mail verified, P0 id token, X0 app.
package d.e.c.m;

import d.e.a.b.n.h_2;
import d.e.c.d_2;

public abstract class s {
    public abstract boolean R0();

    public abstract h_2<Void> T0();

    public abstract boolean H();

    public abstract h_2<String> P0(boolean refresh);

    public abstract d_2 X0();
}
