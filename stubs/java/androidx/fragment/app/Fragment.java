// Stand-in for the AndroidX Fragment: lifecycle hooks driven by FragmentManager (attach, create
// view + activity created, resume; destroy view, detach).
package androidx.fragment.app;

import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

public class Fragment {

    /** The fragment's view, set after onCreateView. */
    public View mView;
    public boolean mHidden;

    FragmentActivity host;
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

    public void onDestroyView() {
    }

    public void onDetach() {
    }

    public void onSaveInstanceState(Bundle outState) {
    }

    public FragmentActivity getActivity() {
        return host;
    }

    public FragmentActivity requireActivity() {
        if (host == null) throw new IllegalStateException("Fragment " + this + " not attached to an activity.");
        return host;
    }

    public Resources getResources() {
        return requireActivity().getResources();
    }

    public final String getString(int resId) {
        return getResources().getString(resId);
    }

    public FragmentManager getChildFragmentManager() {
        if (child == null) child = new FragmentManager(requireActivity());
        return child;
    }

    public void startActivity(Intent intent) {
        requireActivity().startActivity(intent);
    }

    public final boolean isAdded() {
        return host != null && state > 0;
    }

    /** Steps the lifecycle one state at a time up or down to target. */
    void moveTo(int target) {
        while (state < target) {
            // Going up, only onAttach, onCreateView, onActivityCreated and onResume run, and going
            // down only onDestroyView and onDetach; AndroidX also calls onCreate, onStart,
            // onPause, onStop and onDestroy.
            switch (++state) {
                case 1 -> onAttach(host);
                case 2 -> {
                    // State saved by onSaveInstanceState is never handed back, because
                    // savedInstanceState is always null here.
                    mView = onCreateView(host.getLayoutInflater(), container, null);
                    if (mView != null) container.addView(mView);
                    onActivityCreated(null);
                }
                case 3 -> onResume();
            }
        }
        while (state > target) {
            if (state-- == 2) {
                onDestroyView();
                if (mView != null) container.removeView(mView);
                mView = null;
            } else if (state == 0) {
                onDetach();
                host = null;
            }
        }
    }
}
