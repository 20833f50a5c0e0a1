// Stand-in for the AppCompat activity base: the framework Toolbar becomes the action bar, whose
// home button reaches onOptionsItemSelected as android.R.id.home.
package c.b.k;

import androidx.appcompat.app.ActionBar;
import androidx.appcompat.widget.Toolbar;

import c.n.a.e_2;

public class j_2 extends e_2 {

    /** Makes the toolbar the action bar. */
    public void K(Toolbar toolbar) {
        setActionBar(toolbar);
    }

    /** The action bar, or null without one. */
    public ActionBar H() {
        android.app.ActionBar bar = getActionBar();
        return bar == null ? null : new ActionBar(bar);
    }
}
