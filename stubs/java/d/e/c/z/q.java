// Stand-in for RemoteMessage: b is the delivered bundle, P0() its data without the host's keys.
package d.e.c.z;

import android.os.Bundle;

import java.util.HashMap;
import java.util.Map;

public class q {
    public final Bundle b;

    public q(Bundle data) {
        b = data;
    }

    public Map<String, String> P0() {
        Map<String, String> m = new HashMap<>();
        for (String k : b.keySet()) {
            String v = b.getString(k);
            if (v != null && !k.startsWith("google.") && !k.startsWith("gcm.") && !k.equals("from")
                    && !k.equals("collapse_key") && !k.equals("message_type")) {
                m.put(k, v);
            }
        }
        return m;
    }
}
