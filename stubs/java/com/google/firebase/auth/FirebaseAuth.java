// Stand-in for FirebaseAuth, a plain sign-in service: f is the current user; accounts live in
// this process (VERIFIED: uids whose e-mail is verified, MAILS: users sent a verification mail).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import d.e.c.d_2;
import d.e.c.m.e_2;
import d.e.c.m.k0.m0;
import d.e.c.m.s;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    static final FirebaseAuth I = new FirebaseAuth();
    public static final Set<String> VERIFIED = new HashSet<>();
    public static final List<s> MAILS = new ArrayList<>();
    public s f;

    public static FirebaseAuth getInstance() {
        return I;
    }

    public static FirebaseAuth getInstance(d_2 app) {
        return I;
    }

    public s d() {
        return f;
    }

    // Anonymous sign-in.
    public Task<e_2> e() {
        f = new m0("anon-" + UUID.randomUUID(), true);
        return Tasks.forResult(new e_2());
    }

    // The user's id token.
    public Task<String> j(s user, boolean refresh) {
        return Tasks.forResult("token-" + ((m0) user).c_4.b);
    }
}
