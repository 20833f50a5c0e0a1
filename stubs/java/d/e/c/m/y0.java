// Stand-in for the continuation that sends the user's verification mail once the token is there;
// the stand-in records the mail in FirebaseAuth.MAILS.
package d.e.c.m;

import com.google.firebase.auth.FirebaseAuth;

import d.e.a.b.n.a;
import d.e.a.b.n.h_2;
import d.e.c.d_2;

public class y0 implements a<String, h_2<Void>> {
    public final s b;

    public y0(s user) {
        b = user;
    }

    @Override
    public h_2<Void> a(h_2<String> token) {
        FirebaseAuth.MAILS.add(b);
        return d_2.t(null);
    }
}
