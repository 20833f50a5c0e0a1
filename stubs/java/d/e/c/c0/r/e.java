// Stand-in for Remote Config's defaults cache: b is the stored container.
package d.e.c.c0.r;

import com.google.android.gms.tasks.Tasks;
import com.google.android.gms.tasks.Task;
import d.e.c.d_2;

import org.json.JSONObject;

public class e {
    public f_2 b = new f_2(new JSONObject());

    public Task<f_2> e(f_2 container) {
        b = container;
        return Tasks.forResult(container);
    }
}
