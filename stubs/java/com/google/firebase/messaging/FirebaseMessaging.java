// Stand-in for FirebaseMessaging: c is the topic subscriber's task; subscribed topics go to TOPICS.
package com.google.firebase.messaging;

import d.e.a.b.n.h_2;
import d.e.c.d_2;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    public static final Set<String> TOPICS = new HashSet<>();
    public final h_2<FirebaseMessaging> c = d_2.t(this);

    public static FirebaseMessaging getInstance(d_2 app) {
        return new FirebaseMessaging();
    }
}
