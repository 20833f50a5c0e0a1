// Stand-in for the AndroidX Fragment: lifecycle hooks driven by FragmentManager (attach, create
// view + activity created, resume; destroy view O(), detach Q()); short names as the app calls them.
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import c.n.a.e_2;

public class Fragment {

    /** The fragment's view, set after onCreateView. */
    public View G;
    /** Hidden flag. */
    public boolean z;
    /** The super-called flag, which the app's overrides write. */
    public boolean E;

    e_2 host;
    int state;
    boolean detached;
    ViewGroup container;
    String tag;
    FragmentManager child;

    public void onAttach(Context context) {
    }

    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return null;
    }

    public void onActivityCreated(Bundle savedInstanceState) {
    }

    public void onResume() {
    }

    /** Destroys the view. */
    public void O() {
    }

    /** Detaches from the activity. */
    public void Q() {
    }

    /** Saves state. */
    public void U(Bundle outState) {
    }

    public e_2 m() {
        return host;
    }

    public e_2 getActivity() {
        return host;
    }

    public e_2 s() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Resources z() {
        return s().getResources();
    }

    public final String getString(int resId) {
        return z().getString(resId);
    }

    public c.n.a.j_2 r() {
        if (child == null) child = new c.n.a.j_2(s());
        return (c.n.a.j_2) child;
    }

    public void o0(Intent intent) {
        s().startActivity(intent);
    }

    /** Added to an activity. */
    public final boolean G() {
        return host != null && state > 0;
    }

    /** Steps the lifecycle one state at a time up or down to target. */
    void moveTo(int target) {
        while (state < target) {
            switch (++state) {
                case 1 -> onAttach(host);
                case 2 -> {
                    G = onCreateView(host.getLayoutInflater(), container, null);
                    if (G != null) container.addView(G);
                    onActivityCreated(null);
                }
                case 3 -> onResume();
            }
        }
        while (state > target) {
            if (state-- == 2) {
                O();
                if (G != null) container.removeView(G);
                G = null;
            } else if (state == 0) {
                Q();
                host = null;
            }
        }
    }
}
