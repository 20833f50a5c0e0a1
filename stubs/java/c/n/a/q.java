// Stand-in for the AndroidX FragmentPagerAdapter: pages are fragments made by l(position), kept in
// the fragment manager by tag; destroying a page only detaches it.
package c.n.a;

import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

public abstract class q extends c.a0.a.a {

    private final j_2 manager;

    public q(j_2 manager) {
        this.manager = manager;
    }

    /** Makes the fragment of a page. */
    public abstract Fragment l(int position);

    @Override
    public Object e(ViewGroup container, int position) {
        String tag = "android:switcher:" + container.getId() + ":" + position;
        Fragment fragment = manager.findFragmentByTag(tag);
        if (fragment != null) {
            manager.attach(fragment);
        } else {
            fragment = l(position);
            manager.add(fragment, container, tag);
        }
        return fragment;
    }

    @Override
    public void a(ViewGroup container, int position, Object object) {
        manager.detach((Fragment) object);
    }

    @Override
    public boolean f(View view, Object object) {
        return ((Fragment) object).G == view;
    }
}
