// Stand-in for FirebaseRemoteConfig under its short name: c boolean, e long, f text, a fetch.
package d.e.c.c0;

import android.app.ActivityThread;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import d.e.a.b.n.h_2;
import d.e.c.d_2;

public class g_2 extends FirebaseRemoteConfig {
    static final g_2 I = new g_2();

    public static g_2 d() {
        I.a = ActivityThread.currentApplication();
        return I;
    }

    public boolean c(String key) {
        return getString(key).matches("(?i)1|true|t|yes|y|on");
    }

    public long e(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    public String f(String key) {
        return getString(key);
    }

    // Fetch and activate: the stand-in server has no newer values.
    public h_2<Boolean> a() {
        return d_2.t(false);
    }
}
