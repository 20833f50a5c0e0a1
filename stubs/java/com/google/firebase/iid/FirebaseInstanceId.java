// Stand-in for FirebaseInstanceId: h() gives this install's id result.
package com.google.firebase.iid;

import d.e.a.b.n.h_2;
import d.e.c.d_2;
import d.e.c.v.v;

public class FirebaseInstanceId {
    public static FirebaseInstanceId g() {
        return new FirebaseInstanceId();
    }

    public h_2<v> h() {
        return d_2.t(new v());
    }
}
