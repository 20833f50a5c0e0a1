// Stand-in for FirebaseMessaging: subscribed topics go to TOPICS.
package com.google.firebase.messaging;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.FirebaseApp;

import java.util.HashSet;
import java.util.Set;

public class FirebaseMessaging {
    public static final Set<String> TOPICS = new HashSet<>();

    /**
     * The app argument is ignored, and each call makes a new instance.
     */
    public static FirebaseMessaging getInstance(FirebaseApp app) {
        return new FirebaseMessaging();
    }

    public Task<Void> subscribeToTopic(String topic) {
        TOPICS.add(topic);
        return Tasks.forResult(null);
    }
}
