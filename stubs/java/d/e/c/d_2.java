// Stand-in for FirebaseApp: c() is the default app.
package d.e.c;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

public class d_2 {
    public static d_2 c() {
        return new d_2();
    }

}
