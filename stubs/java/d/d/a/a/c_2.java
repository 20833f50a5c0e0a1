// Stand-in for FirebaseUI's AuthUI: a() builds the Intent of SignInActivity, e() signs out.
package d.d.a.a;

import com.google.android.gms.tasks.Tasks;
import android.app.ActivityThread;
import android.content.Context;
import android.content.Intent;

import com.google.firebase.auth.FirebaseAuth;

import com.google.android.gms.tasks.Task;

import java.util.ArrayList;
import java.util.List;

public class c_2 {
    public static c_2 c() {
        return new c_2();
    }

    public e_2 a() {
        return new e_2();
    }

    public Task<Void> e(Context context) {
        FirebaseAuth.getInstance().f = null;
        return Tasks.forResult(null);
    }

    // A sign-in provider: a is its id.
    public static class d_2 {
        public final String a;

        d_2(String provider) {
            a = provider;
        }

        // E-mail provider builder.
        public static class c_3 {
            String p = "password";

            public d_2 a() {
                return new d_2(p);
            }
        }

        // Google provider builder.
        public static class d_3 extends c_3 {
            public d_3() {
                p = "google.com";
            }
        }
    }

    public static class c_3 {
        final ArrayList<String> p = new ArrayList<>();
        a l;
        int t;

        // Smart Lock: the stand-in keeps no saved credentials to offer.
        public void d(boolean smartLock) {
        }

        public void b(a layout) {
            l = layout;
        }

        public void e(int theme) {
            t = theme;
        }

        public void c(List<d_2> providers) {
            for (d_2 d : providers) {
                p.add(d.a);
            }
        }

        public Intent a() {
            return new Intent(ActivityThread.currentApplication(), SignInActivity.class)
                    .putExtra("layout", l.a).putExtra("google", l.c).putExtra("email", l.b)
                    .putExtra("theme", t).putStringArrayListExtra("providers", p);
        }
    }

    public static class e_2 extends c_3 {
    }
}
