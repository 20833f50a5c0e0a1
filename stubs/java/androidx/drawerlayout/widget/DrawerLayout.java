// Stand-in for the AndroidX DrawerLayout: children with a horizontal layout_gravity are drawers,
// hidden until opened; mListeners holds the listeners told of each open (1) and close (0).
package androidx.drawerlayout.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.View;
import android.widget.FrameLayout;

import java.util.ArrayList;
import java.util.List;

public class DrawerLayout extends FrameLayout {

    public interface DrawerListener {
        void onDrawerSlide(View drawerView, float slideOffset);
    }

    public List<DrawerListener> mListeners;

    public DrawerLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    private int side(View child) {
        int gravity = ((LayoutParams) child.getLayoutParams()).gravity;
        return gravity == LayoutParams.UNSPECIFIED_GRAVITY ? 0
                : Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
    }

    private View drawer(int gravity) {
        int wanted = Gravity.getAbsoluteGravity(gravity, getLayoutDirection()) & Gravity.HORIZONTAL_GRAVITY_MASK;
        for (int i = 0; i < getChildCount(); i++) {
            if (side(getChildAt(i)) == wanted) return getChildAt(i);
        }
        return null;
    }

    @Override
    public void onViewAdded(View child) {
        if (side(child) == Gravity.LEFT || side(child) == Gravity.RIGHT) child.setVisibility(GONE);
    }

    public boolean isDrawerOpen(int gravity) {
        View d = drawer(gravity);
        return d != null && d.getVisibility() == VISIBLE;
    }

    public void closeDrawer(int gravity) {
        // With no drawer on that side, show gets null and throws NullPointerException; AndroidX
        // throws IllegalArgumentException instead.
        show(drawer(gravity), false);
    }

    public void openDrawer(int gravity) {
        show(drawer(gravity), true);
    }

    private void show(View d, boolean open) {
        d.setVisibility(open ? VISIBLE : GONE);
        if (open) d.bringToFront();
        if (mListeners != null) {
            // Listeners get one onDrawerSlide call with 1 or 0 and nothing in between; AndroidX
            // slides through intermediate offsets and also reports opened, closed and state
            // changes.
            for (DrawerListener l : new ArrayList<>(mListeners)) l.onDrawerSlide(d, open ? 1f : 0f);
        }
    }
}
