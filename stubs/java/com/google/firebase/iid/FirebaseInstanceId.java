// Stand-in for FirebaseInstanceId: getInstanceId() gives this install's id result.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

public class FirebaseInstanceId {
    public static FirebaseInstanceId getInstance() {
        return new FirebaseInstanceId();
    }

    public Task<InstanceIdResult> getInstanceId() {
        // The task completes at once with an empty result, and nothing is fetched from the server,
        // unlike the real service.
        return Tasks.forResult(new InstanceIdResult());
    }
}
