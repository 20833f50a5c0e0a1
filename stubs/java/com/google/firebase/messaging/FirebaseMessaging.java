// Stand-in for FirebaseMessaging: c is the topic subscriber's task; subscribed topics go to TOPICS.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import d.e.c.d_2;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    public static final Set<String> TOPICS = new HashSet<>();
    public final Task<FirebaseMessaging> c = Tasks.forResult(this);

    public static FirebaseMessaging getInstance(d_2 app) {
        return new FirebaseMessaging();
    }
}
