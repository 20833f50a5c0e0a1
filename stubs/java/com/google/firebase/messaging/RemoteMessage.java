// Stand-in for RemoteMessage: the delivered bundle; getData() is its data without the host's keys.
package com.google.firebase.messaging;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class RemoteMessage {
    private final Bundle bundle;

    public RemoteMessage(Bundle bundle) {
        this.bundle = bundle;
    }

    public Map<String, String> getData() {
        Map<String, String> m = new HashMap<>();
        for (String k : bundle.keySet()) {
            String v = bundle.getString(k);
            if (v != null && !k.startsWith("google.") && !k.startsWith("gcm.") && !k.equals("from")
                    && !k.equals("collapse_key") && !k.equals("message_type")) {
                m.put(k, v);
            }
        }
        return m;
    }
}
