// Stand-in for the topic subscription step: records the topic in FirebaseMessaging.TOPICS.
package d.e.c.z;

import com.google.firebase.messaging.FirebaseMessaging;

import d.e.a.b.n.a;
import d.e.a.b.n.h_2;

public class i_2 implements a<FirebaseMessaging, Void> {
    final String b;

    public i_2(String topic) {
        b = topic;
    }

    @Override
    public Void a(h_2<FirebaseMessaging> subscriber) {
        FirebaseMessaging.TOPICS.add(b);
        return null;
    }
}
