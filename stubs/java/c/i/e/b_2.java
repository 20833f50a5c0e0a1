// Stand-in for the AndroidX ActivityOptionsCompat under its short name.
package c.i.e;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.core.app.ActivityOptionsCompat;

public class b_2 extends ActivityOptionsCompat {

    private b_2(ActivityOptions options) {
        super(options);
    }

    /** Scene transition with shared views. */
    @SafeVarargs
    public static b_2 a(Activity activity, c.i.l.b_2<View, String>... shared) {
        return new b_2(scene(activity, shared));
    }

    /** The options bundle. */
    public Bundle b() {
        return toBundle();
    }
}
