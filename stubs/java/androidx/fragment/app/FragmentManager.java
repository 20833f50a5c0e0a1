// Stand-in for the AndroidX FragmentManager: keeps the fragments of an activity and moves them
// with the activity's state (0 none, 1 created, 2 started/view created, 3 resumed).
package androidx.fragment.app;

import android.os.Bundle;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;
public class FragmentManager {

    private final FragmentActivity host;
    private final ArrayList<Fragment> fragments = new ArrayList<>();
    private int state;

    public FragmentManager(FragmentActivity host) {
        this.host = host;
    }

    public List<Fragment> getFragments() {
        return fragments;
    }

    public Fragment findFragmentByTag(String tag) {
        for (Fragment f : fragments) {
            // A null tag throws NullPointerException here, where AndroidX returns no fragment.
            if (tag.equals(f.tag)) return f;
        }
        return null;
    }

    /** Adds the fragment with its view going into container, and brings it to the current state. */
    public void add(Fragment f, ViewGroup container, String tag) {
        // Takes effect at once; AndroidX adds fragments through a FragmentTransaction that is
        // committed later.
        f.host = host;
        f.container = container;
        f.tag = tag;
        fragments.add(f);
        f.moveTo(state);
    }

    /** Destroys the fragment's view; the fragment stays added. */
    public void detach(Fragment f) {
        f.detached = true;
        f.moveTo(Math.min(state, 1));
    }

    public void attach(Fragment f) {
        f.detached = false;
        f.moveTo(state);
    }

    public void dispatch(int newState) {
        state = newState;
        for (Fragment f : new ArrayList<>(fragments)) {
            f.moveTo(f.detached ? Math.min(state, 1) : state);
        }
    }

    public void saveState(Bundle outState) {
        for (Fragment f : fragments) f.onSaveInstanceState(outState);
    }
}
