// Stand-in for the AndroidX FragmentActivity: an Activity whose fragment manager follows its
// lifecycle; its back dispatcher does the default back.
package androidx.fragment.app;

import android.app.Activity;
import android.os.Bundle;

import androidx.activity.OnBackPressedDispatcher;

public class FragmentActivity extends Activity {

    private final FragmentManager fragments = new FragmentManager(this);

    private final OnBackPressedDispatcher onBackPressedDispatcher = new OnBackPressedDispatcher(super::onBackPressed);

    public OnBackPressedDispatcher getOnBackPressedDispatcher() {
        return onBackPressedDispatcher;
    }

    public FragmentManager getSupportFragmentManager() {
        return fragments;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        fragments.dispatch(1);
    }

    @Override
    protected void onStart() {
        super.onStart();
        fragments.dispatch(2);
    }

    @Override
    protected void onResume() {
        super.onResume();
        fragments.dispatch(3);
    }

    @Override
    protected void onPause() {
        super.onPause();
        fragments.dispatch(2);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
        fragments.saveState(outState);
    }

    @Override
    protected void onDestroy() {
        // Fragments leave state 2 only here, since onStop is not dispatched; AndroidX stops them
        // before destroying them.
        fragments.dispatch(0);
        super.onDestroy();
    }
}
