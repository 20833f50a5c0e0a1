// Stand-in for FirebaseAuth, a plain sign-in service: currentUser is the signed-in user; accounts
// live in this process (VERIFIED: uids whose e-mail is verified, MAILS: users sent a verification
// mail).
package com.google.firebase.auth;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;
import java.util.UUID;

public class FirebaseAuth {
    static final FirebaseAuth I = new FirebaseAuth();
    public static final Set<String> VERIFIED = new HashSet<>();
    public static final List<FirebaseUser> MAILS = new ArrayList<>();
    public FirebaseUser currentUser;

    public static FirebaseAuth getInstance() {
        return I;
    }

    public static FirebaseAuth getInstance(FirebaseApp app) {
        return I;
    }

    public FirebaseUser getCurrentUser() {
        return currentUser;
    }

    public Task<AuthResult> signInAnonymously() {
        // Always replaces the user with a fresh anonymous one, while Firebase keeps a user already
        // signed in anonymously.
        currentUser = new FirebaseUser("anon-" + UUID.randomUUID(), true);
        return Tasks.forResult(new AuthResult());
    }
}
