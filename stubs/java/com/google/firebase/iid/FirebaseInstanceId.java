// Stand-in for FirebaseInstanceId: h() gives this install's id result.
package com.google.firebase.iid;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import d.e.c.d_2;
import d.e.c.v.v;

public class FirebaseInstanceId {
    public static FirebaseInstanceId g() {
        return new FirebaseInstanceId();
    }

    public Task<v> h() {
        return Tasks.forResult(new v());
    }
}
