// Stand-in for the topic subscription step: records the topic in FirebaseMessaging.TOPICS.
package d.e.c.z;

import com.google.firebase.messaging.FirebaseMessaging;

import com.google.android.gms.tasks.Continuation;
import com.google.android.gms.tasks.Task;

public class i_2 implements Continuation<FirebaseMessaging, Void> {
    final String b;

    public i_2(String topic) {
        b = topic;
    }

    @Override
    public Void then(Task<FirebaseMessaging> subscriber) {
        FirebaseMessaging.TOPICS.add(b);
        return null;
    }
}
