// Stand-in for Remote Config's defaults cache: b is the stored container.
package d.e.c.c0.r;

import d.e.a.b.n.h_2;
import d.e.c.d_2;

import org.json.JSONObject;

public class e {
    public f_2 b = new f_2(new JSONObject());

    public h_2<f_2> e(f_2 container) {
        b = container;
        return d_2.t(container);
    }
}
