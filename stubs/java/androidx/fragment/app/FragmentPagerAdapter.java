// Stand-in for the AndroidX FragmentPagerAdapter: pages are fragments made by getItem(position),
// kept in the fragment manager by tag; destroying a page only detaches it.
package androidx.fragment.app;

import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager.widget.PagerAdapter;

public abstract class FragmentPagerAdapter extends PagerAdapter {

    private final FragmentManager manager;

    public FragmentPagerAdapter(FragmentManager manager) {
        this.manager = manager;
    }

    /** Makes the fragment of a page. */
    public abstract Fragment getItem(int position);

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        // Named by position, where AndroidX uses getItemId(position), so an overridden item id
        // does not change the tag here.
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.attach(fragment);
        } else {
            fragment = getItem(position);
            manager.add(fragment, container, tag);
        }
        return fragment;
    }

    @Override
    public void destroyItem(ViewGroup container, int position, Object object) {
        manager.detach((Fragment) object);
    }

    @Override
    public boolean isViewFromObject(View view, Object object) {
        return ((Fragment) object).mView == view;
    }
}
