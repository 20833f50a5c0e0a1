// Stand-in for Glide's RequestManagerRetriever (short name): finds the activity behind a context,
// maps the views of an activity's fragments (f: AndroidX, g: platform) to their fragments, and gives
// the request manager of an activity, a fragment (its host's) or the application. Managers here
// follow no lifecycle, so each is a manager for the matching context.
package d.c.a.n;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.fragment.app.Fragment;

import java.util.Collection;
import java.util.Map;

import androidx.fragment.app.FragmentActivity;
import d.c.a.i_2;
import androidx.collection.ArrayMap;

public class l_2 {
    public final ArrayMap<View, Fragment> f = new ArrayMap<>();
    public final ArrayMap<View, android.app.Fragment> g = new ArrayMap<>();

    public Activity a(Context context) {
        for (Context c = context; c instanceof ContextWrapper w; c = w.getBaseContext()) {
            if (c instanceof Activity activity) return activity;
        }
        return null;
    }

    /** Puts the view of every fragment with one (children included) into result. */
    public static void c(Collection<Fragment> fragments, Map<View, Fragment> result) {
        for (Fragment fragment : fragments) {
            if (fragment == null || fragment.mView == null) continue;
            result.put(fragment.mView, fragment);
            c(fragment.getChildFragmentManager().getFragments(), result);
        }
    }

    /** The same for platform fragments. */
    public void b(FragmentManager manager, Map<View, android.app.Fragment> result) {
        for (android.app.Fragment fragment : manager.getFragments()) {
            if (fragment.getView() == null) continue;
            result.put(fragment.getView(), fragment);
            b(fragment.getChildFragmentManager(), result);
        }
    }

    public i_2 e(Activity activity) {
        return new i_2(activity);
    }

    public i_2 f(Context applicationContext) {
        return new i_2(applicationContext);
    }

    public i_2 j(FragmentActivity activity, androidx.fragment.app.FragmentManager childManager, Fragment fragment, boolean visible) {
        return new i_2(activity);
    }

    public i_2 d(Activity activity, FragmentManager childManager, android.app.Fragment fragment, boolean visible) {
        return new i_2(activity);
    }
}
