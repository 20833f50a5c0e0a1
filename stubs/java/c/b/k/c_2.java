// Stand-in for the AppCompat ActionBarDrawerToggle: puts the arrow drawable on the toolbar, whose
// navigation click opens or closes the drawer, and follows the drawer's position.
package c.b.k;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

import c.b.m.a.d_2;

public class c_2 implements DrawerLayout.DrawerListener {

    /** Sets the toolbar's navigation icon and description. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        /** Whether the navigation icon shows. */
        public boolean b() {
            return true;
        }

        public void a(Drawable icon, int descriptionRes) {
            toolbar.setNavigationIcon(icon);
            toolbar.setNavigationContentDescription(descriptionRes);
        }
    }

    public final Delegate a;
    public final DrawerLayout b;
    public d_2 c;
    /** Drawer indicator enabled. */
    public boolean e = true;
    /** Open / close descriptions. */
    public final int f;
    public final int g;
    /** Warned about a hidden navigation icon. */
    public boolean i;

    public c_2(Activity activity, DrawerLayout drawer, Toolbar toolbar, int openRes, int closeRes) {
        a = new Delegate(toolbar);
        b = drawer;
        c = new d_2(toolbar.getContext());
        f = openRes;
        g = closeRes;
        toolbar.setNavigationOnClickListener(v -> {
            if (b.n(Gravity.START)) b.b(Gravity.START);
            else b.openDrawer(Gravity.START);
        });
    }

    /** Sets the indicator's position, 0 plain to 1 arrow. */
    public void e(float position) {
        c.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        e(slideOffset);
        if (e) a.a(c, slideOffset == 1f ? g : f);
    }
}
