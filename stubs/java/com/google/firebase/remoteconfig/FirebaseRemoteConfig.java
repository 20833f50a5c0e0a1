// Stand-in for FirebaseRemoteConfig: a value is the one last activated from the stand-in server
// (see g_2.a(); kept in the app's preferences, as the real service keeps it on disk), else the
// default from the container the app sets (f). a is the app context, c the background executor.
package com.google.firebase.remoteconfig;

import android.content.Context;
import android.content.SharedPreferences;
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
        return activated().getString(key, f.b.a.optString(key, ""));
    }

    protected SharedPreferences activated() {
        return a.getSharedPreferences("remote_config_activated", Context.MODE_PRIVATE);
    }
}
