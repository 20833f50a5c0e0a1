// Stand-in for FirebaseRemoteConfig: values come from the defaults container the app sets (f);
// the stand-in server has nothing newer. a is the app context, c the background executor.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.os.AsyncTask;

import d.e.c.c0.g_2;
import d.e.c.c0.r.e;

import java.util.concurrent.Executor;

public class FirebaseRemoteConfig {
    public Context a;
    public final Executor c = AsyncTask.THREAD_POOL_EXECUTOR;
    public final e f = new e();

    public static FirebaseRemoteConfig getInstance() {
        return g_2.d();
    }

    // A missing key gives "".
    public String getString(String key) {
        return f.b.a.optString(key, "");
    }
}
