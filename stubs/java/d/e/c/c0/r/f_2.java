// Stand-in for Remote Config's ConfigContainer: a holds the values by key; built by b_2.
package d.e.c.c0.r;

import org.json.JSONException;
import org.json.JSONObject;

public class f_2 {
    public final JSONObject a;

    f_2(JSONObject values) {
        a = values;
    }

    public static b_2 b() {
        return new b_2();
    }

    public static class b_2 {
        public JSONObject a = new JSONObject();

        public f_2 a() throws JSONException {
            return new f_2(new JSONObject(a.toString()));
        }
    }
}
