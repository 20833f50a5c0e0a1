// Stand-in for FirebaseInstanceId: h() gives this install's token.
package com.google.firebase.iid;

import d.e.a.b.n.h_2;
import d.e.c.d_2;
import d.e.c.v.v;

import java.util.UUID;

public class FirebaseInstanceId {
    static final String ID = UUID.randomUUID().toString();

    public static FirebaseInstanceId g() {
        return new FirebaseInstanceId();
    }

    public h_2<v> h() {
        return d_2.t(new v("token-" + ID));
    }
}
