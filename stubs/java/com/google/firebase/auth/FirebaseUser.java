// Stand-in for FirebaseUser: a uid, whether it is anonymous, and whether its e-mail is verified,
// which reload() re-reads from FirebaseAuth.VERIFIED.
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseUser {
    private final String uid;
    private final boolean anonymous;
    private boolean emailVerified;

    public FirebaseUser(String uid, boolean anonymous) {
        this.uid = uid;
        this.anonymous = anonymous;
        reload();
    }

    public String getUid() {
        return uid;
    }

    public boolean isAnonymous() {
        return anonymous;
    }

    public Task<Void> reload() {
        emailVerified = FirebaseAuth.VERIFIED.contains(uid);
        return Tasks.forResult(null);
    }

    public boolean isEmailVerified() {
        return emailVerified;
    }

    public Task<String> getIdToken(boolean forceRefresh) {
        // Gives the token string itself, while Firebase gives a GetTokenResult holding it.
        return Tasks.forResult("token-" + uid);
    }

    // The mail is recorded in FirebaseAuth.MAILS.
    public Task<Void> sendEmailVerification() {
        FirebaseAuth.MAILS.add(this);
        return Tasks.forResult(null);
    }
}
