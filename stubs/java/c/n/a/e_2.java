// Stand-in for the AndroidX FragmentActivity: an Activity whose fragment manager C() follows its
// lifecycle; field f is the back dispatcher whose a() does the default back.
package c.n.a;

import android.app.Activity;
import android.os.Bundle;

public class e_2 extends Activity {

    private final j_2 fragments = new j_2(this);

    public final Back f = new Back();

    public class Back {
        public void a() {
            e_2.super.onBackPressed();
        }
    }

    public j_2 C() {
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
        fragments.dispatch(0);
        super.onDestroy();
    }
}
