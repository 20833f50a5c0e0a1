// Stand-in for the AppCompat ActionBarDrawerToggle: puts the arrow drawable on the toolbar, whose
// navigation click opens or closes the drawer, and follows the drawer's position.
package androidx.appcompat.app;

import android.app.Activity;
import android.graphics.drawable.Drawable;
import android.view.Gravity;
import android.view.View;

import androidx.appcompat.graphics.drawable.DrawerArrowDrawable;
import androidx.appcompat.widget.Toolbar;
import androidx.drawerlayout.widget.DrawerLayout;

public class ActionBarDrawerToggle implements DrawerLayout.DrawerListener {

    /** Sets the toolbar's navigation icon and description. */
    public static class Delegate {
        private final Toolbar toolbar;

        Delegate(Toolbar toolbar) {
            this.toolbar = toolbar;
        }

        public boolean isNavigationVisible() {
            return true;
        }

        public void setActionBarUpIndicator(Drawable upDrawable, int contentDescRes) {
            toolbar.setNavigationIcon(upDrawable);
            toolbar.setNavigationContentDescription(contentDescRes);
        }
    }

    public final Delegate mActivityImpl;
    public final DrawerLayout mDrawerLayout;
    public DrawerArrowDrawable mSlider;
    public boolean mDrawerIndicatorEnabled = true;
    public final int mOpenDrawerContentDescRes;
    public final int mCloseDrawerContentDescRes;
    public boolean mWarnedForDisplayHomeAsUp;

    public ActionBarDrawerToggle(Activity activity, DrawerLayout drawerLayout, Toolbar toolbar,
                                 int openDrawerContentDescRes, int closeDrawerContentDescRes) {
        mActivityImpl = new Delegate(toolbar);
        mDrawerLayout = drawerLayout;
        mSlider = new DrawerArrowDrawable(toolbar.getContext());
        mOpenDrawerContentDescRes = openDrawerContentDescRes;
        mCloseDrawerContentDescRes = closeDrawerContentDescRes;
        // Always opens or closes the drawer, even with mDrawerIndicatorEnabled false; AppCompat's
        // toolbar click toggles only while the indicator is enabled.
        toolbar.setNavigationOnClickListener(v -> {
            if (mDrawerLayout.isDrawerOpen(Gravity.START)) mDrawerLayout.closeDrawer(Gravity.START);
            else mDrawerLayout.openDrawer(Gravity.START);
        });
    }

    /** Sets the indicator's position, 0 plain to 1 arrow. */
    public void setPosition(float position) {
        mSlider.setProgress(position);
    }

    @Override
    public void onDrawerSlide(View drawerView, float slideOffset) {
        setPosition(slideOffset);
        if (mDrawerIndicatorEnabled) {
            // Sets the icon and description on every slide, with no syncState call needed;
            // AppCompat changes the description only once the drawer is fully opened or closed.
            mActivityImpl.setActionBarUpIndicator(mSlider, slideOffset == 1f ? mCloseDrawerContentDescRes : mOpenDrawerContentDescRes);
        }
    }
}
