// Stand-in for azoft's CarouselLayoutManager: lays the items out in a horizontal row whose first and
// last items can be scrolled to the middle of the list (the first starts there).
// The app only asks for the horizontal orientation; items are not looped around.
package com.azoft.carousellayoutmanager;

import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.MarginLayoutParams;

import androidx.recyclerview.widget.RecyclerView;

public class CarouselLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0;

    public CarouselLayoutManager(int orientation, boolean circleLayout) {
    }

    @Override
    public boolean canScrollHorizontally() {
        return true;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        int width = MeasureSpec.getSize(state.widthSpec), x = 0, bottom = 0, last = 0;
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            measure(c, unbounded, state.heightSpec);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            last = lp.leftMargin + c.getMeasuredWidth() + lp.rightMargin;
            if (i == 0) x = Math.max(0, (width - last) / 2);
            int top = rv.getPaddingTop() + lp.topMargin;
            c.layout(x + lp.leftMargin, top, x + lp.leftMargin + c.getMeasuredWidth(), top + c.getMeasuredHeight());
            x += last;
            bottom = Math.max(bottom, c.getBottom() + lp.bottomMargin);
        }
        contentWidth = x + Math.max(0, (width - last) / 2);
        contentHeight = bottom + rv.getPaddingBottom();
        // the children stand at their content positions: scroll back to where the row was
        int sx = scrollX;
        scrollX = 0;
        scroll(sx, true);
    }
}
