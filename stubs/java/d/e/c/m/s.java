// Stand-in for FirebaseUser: R0 anonymous, T0 reload, H e-mail verified, P0 id token, X0 app.
package d.e.c.m;

import com.google.android.gms.tasks.Task;
import d.e.c.d_2;

public abstract class s {
    public abstract boolean R0();

    public abstract Task<Void> T0();

    public abstract boolean H();

    public abstract Task<String> P0(boolean refresh);

    public abstract d_2 X0();
}
