// Stand-in for the AppCompat activity base: the framework Toolbar becomes the action bar, whose
// home button reaches onOptionsItemSelected as android.R.id.home.
package androidx.appcompat.app;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.FragmentActivity;

public class AppCompatActivity extends FragmentActivity {

    public void setSupportActionBar(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null without one. */
    public ActionBar getSupportActionBar() {
        android.app.ActionBar bar = getActionBar();
        // A new wrapper on each call, unlike AppCompat, which returns the same bar every time.
        return bar == null ? null : new ActionBar(bar);
    }
}
