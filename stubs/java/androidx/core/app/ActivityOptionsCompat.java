// Stand-in for the AndroidX ActivityOptionsCompat over the framework ActivityOptions.
package androidx.core.app;

import android.app.Activity;
import android.app.ActivityOptions;
import android.os.Bundle;
import android.view.View;

import androidx.core.util.Pair;

public class ActivityOptionsCompat {

    private final ActivityOptions options;

    protected ActivityOptionsCompat(ActivityOptions options) {
        this.options = options;
    }

    @SafeVarargs
    public static ActivityOptionsCompat makeSceneTransitionAnimation(Activity activity, Pair<View, String>... shared) {
        return new ActivityOptionsCompat(scene(activity, shared));
    }

    @SuppressWarnings("unchecked")
    protected static ActivityOptions scene(Activity activity, Pair<View, String>[] shared) {
        android.util.Pair<View, String>[] pairs = new android.util.Pair[shared.length];
        for (int i = 0; i < shared.length; i++) pairs[i] = android.util.Pair.create(shared[i].first, shared[i].second);
        return ActivityOptions.makeSceneTransitionAnimation(activity, pairs);
    }

    public Bundle toBundle() {
        return options.toBundle();
    }
}
