// Stand-in for the user class FirebaseAuth creates; c_4.b is the uid. Verification is re-read
// from FirebaseAuth.VERIFIED on reload.
package d.e.c.m.k0;

import com.google.android.gms.tasks.Tasks;
import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Task;
import d.e.c.d_2;
import d.e.c.m.s;

public class m0 extends s {
    public final i0 c_4;
    public final boolean a;
    public boolean e;

    public m0(String uid, boolean anonymous) {
        c_4 = new i0(uid);
        a = anonymous;
        T0();
    }

    @Override
    public boolean R0() {
        return a;
    }

    @Override
    public Task<Void> T0() {
        e = FirebaseAuth.VERIFIED.contains(c_4.b);
        return Tasks.forResult(null);
    }

    @Override
    public boolean H() {
        return e;
    }

    @Override
    public Task<String> P0(boolean refresh) {
        return FirebaseAuth.getInstance(X0()).j(this, refresh);
    }

    @Override
    public d_2 X0() {
        return d_2.c();
    }
}
