// Stand-in for the AndroidX PagerAdapter: b is the pager's own observer, a_5 the observable other
// views (the tabs) register on.
package c.a0.a;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class a {

    public DataSetObserver b;
    public final DataSetObservable a_5 = new DataSetObservable();

    /** Page count. */
    public abstract int c();

    /** Page title. */
    public CharSequence d(int position) {
        return null;
    }

    /** Creates the page at position in container; returns its key object. */
    public abstract Object e(ViewGroup container, int position);

    /** Removes the page with the given key object. */
    public abstract void a(ViewGroup container, int position, Object object);

    /** Whether view is the page of the key object. */
    public abstract boolean f(View view, Object object);
}
