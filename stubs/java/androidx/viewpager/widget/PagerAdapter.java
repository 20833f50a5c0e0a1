// Stand-in for the AndroidX PagerAdapter: mViewPagerObserver is the pager's own observer,
// mObservable the one other views (the tabs) register on.
package androidx.viewpager.widget;

import android.database.DataSetObservable;
import android.database.DataSetObserver;
import android.view.View;
import android.view.ViewGroup;

public abstract class PagerAdapter {

    public DataSetObserver mViewPagerObserver;
    public final DataSetObservable mObservable = new DataSetObservable();

    public abstract int getCount();

    public CharSequence getPageTitle(int position) {
        return null;
    }

    /** Creates the page at position in container; returns its key object. */
    public abstract Object instantiateItem(ViewGroup container, int position);

    /** Removes the page with the given key object. */
    public abstract void destroyItem(ViewGroup container, int position, Object object);

    /** Whether view is the page of the key object. */
    public abstract boolean isViewFromObject(View view, Object object);
}
