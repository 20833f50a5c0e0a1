// Stand-in for FirebaseRemoteConfig under its short name: c boolean, e long, f text, a fetch.
package d.e.c.c0;

import com.google.android.gms.tasks.Tasks;
import android.app.ActivityThread;
import android.content.SharedPreferences;

import c.x.t;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import com.google.android.gms.tasks.Task;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;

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

    // Fetch and activate, on the background executor: the stand-in server's values are the JSON
    // file of key to value named by system property "stubs.config". They replace the activated
    // values and the task completes true; without a readable file it completes false and the
    // values stay as they were.
    public Task<Boolean> a() {
        SharedPreferences store = activated();
        return Tasks.call(c, () -> {
            String file = System.getProperty("stubs.config");
            if (file == null) {
                return false;
            }
            JSONObject values;
            try {
                values = new JSONObject(new String(Files.readAllBytes(Paths.get(file)), StandardCharsets.UTF_8));
            } catch (IOException | JSONException e) {
                return false;
            }
            SharedPreferences.Editor editor = store.edit().clear();
            for (Iterator<String> keys = values.keys(); keys.hasNext(); ) {
                String key = keys.next();
                editor.putString(key, values.get(key).toString());
            }
            editor.commit();
            return true;
        });
    }
}
