// Stand-in for Glide's RequestManagerRetriever: finds the activity behind a context, maps the views
// of an activity's fragments (AndroidX and platform) to their fragments, and gives the request
// manager of an activity, a fragment (its host's) or the application. Managers here follow no
// lifecycle, so each is a manager for the matching context.
package com.bumptech.glide.manager;

import android.app.Activity;
import android.app.FragmentManager;
import android.content.Context;
import android.content.ContextWrapper;
import android.view.View;

import androidx.collection.ArrayMap;
import androidx.fragment.app.Fragment;

import com.bumptech.glide.RequestManager;

import java.util.Collection;
import java.util.Map;

public class RequestManagerRetriever {
    public final ArrayMap<View, Fragment> tempViewToSupportFragment = new ArrayMap<>();
    public final ArrayMap<View, android.app.Fragment> tempViewToFragment = new ArrayMap<>();

    public Activity findActivity(Context context) {
        for (Context c = context; c instanceof ContextWrapper w; c = w.getBaseContext()) {
            if (c instanceof Activity activity) return activity;
        }
        return null;
    }

    /** Puts the view of every fragment with one (children included) into result. */
    public static void findAllSupportFragmentsWithViews(Collection<Fragment> fragments, Map<View, Fragment> result) {
        for (Fragment fragment : fragments) {
            if (fragment == null || fragment.mView == null) continue;
            result.put(fragment.mView, fragment);
            findAllSupportFragmentsWithViews(fragment.getChildFragmentManager().getFragments(), result);
        }
    }

    /** The same for platform fragments. */
    public void findAllFragmentsWithViews(FragmentManager manager, Map<View, android.app.Fragment> result) {
        for (android.app.Fragment fragment : manager.getFragments()) {
            if (fragment.getView() == null) continue;
            result.put(fragment.getView(), fragment);
            findAllFragmentsWithViews(fragment.getChildFragmentManager(), result);
        }
    }

    public RequestManager get(Activity activity) {
        return new RequestManager(activity);
    }

    public RequestManager get(Context applicationContext) {
        return new RequestManager(applicationContext);
    }

    /**
     * The fragment, its child manager and the visibility flag are ignored, unlike Glide, which
     * ties the manager to the fragment's lifecycle.
     */
    public RequestManager supportFragmentGet(Context context, androidx.fragment.app.FragmentManager childManager,
                                             Fragment fragment, boolean isParentVisible) {
        return new RequestManager(context);
    }

    public RequestManager fragmentGet(Context context, FragmentManager childManager, android.app.Fragment fragment,
                                      boolean isParentVisible) {
        return new RequestManager(context);
    }
}
