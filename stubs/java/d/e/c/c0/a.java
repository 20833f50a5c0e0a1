// Stand-in for the continuation after the Remote Config defaults are stored: ends with nothing.
package d.e.c.c0;

import com.google.android.gms.tasks.Task;
import d.e.c.c0.r.f_2;
import com.google.android.gms.tasks.Continuation;

public class a implements Continuation<f_2, Void> {
    public static final a a = new a();

    @Override
    public Void then(Task<f_2> stored) {
        return null;
    }
}
