// Stand-in for Remote Config's cache client: container is the stored container.
package com.google.firebase.remoteconfig.internal;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.Tasks;

import org.json.JSONObject;

public class ConfigCacheClient {
    public ConfigContainer container = new ConfigContainer(new JSONObject());

    public Task<ConfigContainer> put(ConfigContainer configContainer) {
        // The container is kept in memory only, unlike Firebase's cache client, which also writes
        // it to disk.
        container = configContainer;
        return Tasks.forResult(configContainer);
    }
}
