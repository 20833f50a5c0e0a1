// Stand-in for FirebaseRemoteConfig: a value is the one last activated from the stand-in server
// (kept in the app's preferences, as the real service keeps it on disk), else the default from the
// container the app puts in defaultConfigsCache.
package com.google.firebase.remoteconfig;

import android.app.ActivityThread;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;
import com.google.firebase.remoteconfig.internal.ConfigCacheClient;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Iterator;
import java.util.concurrent.Executor;

import org.json.JSONException;
import org.json.JSONObject;

public class FirebaseRemoteConfig {
    private static final FirebaseRemoteConfig I = new FirebaseRemoteConfig();
    public Context context;
    public final Executor executor = AsyncTask.THREAD_POOL_EXECUTOR;
    public final ConfigCacheClient defaultConfigsCache = new ConfigCacheClient();

    public static FirebaseRemoteConfig getInstance() {
        I.context = ActivityThread.currentApplication();
        return I;
    }

    // A missing key gives "".
    public String getString(String key) {
        return activated().getString(key, defaultConfigsCache.container.configsJson.optString(key, ""));
    }

    public boolean getBoolean(String key) {
        return getString(key).matches("(?i)1|true|t|yes|y|on");
    }

    public long getLong(String key) {
        try {
            return Long.parseLong(getString(key));
        } catch (NumberFormatException x) {
            return 0;
        }
    }

    // The only setting, the minimum fetch interval, means nothing here (each fetch reads the
    // stand-in server anew), so there is none to apply.
    public Task<Void> setConfigSettingsAsync(FirebaseRemoteConfigSettings settings) {
        return Tasks.forResult(null);
    }

    // Fetch and activate, on the background executor: the stand-in server's values are the JSON
    // file of key to value named by system property "stubs.config". They replace the activated
    // values and the task completes true; without a readable file it completes false and the
    // values stay as they were.
    public Task<Boolean> fetchAndActivate() {
        SharedPreferences store = activated();
        return Tasks.call(executor, () -> {
            String file = System.getProperty("stubs.config");
            if (file == null) {
                // A missing or unreadable file completes the task false here, while Firebase fails
                // the task on a fetch error; Firebase also completes false when the fetched values
                // were already active, but this stub completes true after every successful read.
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

    private SharedPreferences activated() {
        return context.getSharedPreferences("remote_config_activated", Context.MODE_PRIVATE);
    }
}
