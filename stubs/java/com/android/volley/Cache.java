// Stand-in for Volley's Cache: only its Entry, the cache entry type of the app's app.network layer
// (RequestQueue keeps these by URL).
package com.android.volley;

import java.util.Collections;
import java.util.Map;

public interface Cache {

    class Entry {
        public byte[] data;
        public String etag;
        public long serverDate;
        public long lastModified;
        /** Hard expiry, epoch ms: after it the entry is not used. */
        public long ttl;
        /** Soft expiry, epoch ms: after it the entry is shown, then refreshed. */
        public long softTtl;
        public Map<String, String> responseHeaders = Collections.emptyMap();

        public boolean isExpired() {
            return ttl < System.currentTimeMillis();
        }

        public boolean refreshNeeded() {
            return softTtl < System.currentTimeMillis();
        }
    }
}
