// Stand-in for the AndroidX LinearLayoutManager: lines the items up along one axis and scrolls along
// it; with more than one span (GridLayoutManager) it fills rows of equal cells first.
package androidx.recyclerview.widget;

import android.content.Context;
import android.view.View;
import android.view.View.MeasureSpec;
import android.view.ViewGroup.MarginLayoutParams;

public class LinearLayoutManager extends RecyclerView.LayoutManager {
    public static final int HORIZONTAL = 0, VERTICAL = 1;
    final int orientation;

    public LinearLayoutManager(Context context) {
        this(context, VERTICAL, false);
    }

    public LinearLayoutManager(Context context, int orientation, boolean reverseLayout) {
        this.orientation = orientation; // a reversed layout is never asked for
    }

    int spanCount() {
        return 1;
    }

    int spanSize(int position) {
        return 1;
    }

    @Override
    public boolean canScrollHorizontally() {
        return orientation == HORIZONTAL;
    }

    @Override
    public boolean canScrollVertically() {
        return orientation == VERTICAL;
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        boolean v = orientation == VERTICAL;
        int crossSpec = v ? state.widthSpec : state.heightSpec, spans = spanCount();
        int padCross = v ? rv.getPaddingLeft() : rv.getPaddingTop();
        int padCrossEnd = v ? rv.getPaddingRight() : rv.getPaddingBottom();
        int cell = Math.max(0, MeasureSpec.getSize(crossSpec) - padCross - padCrossEnd) / spans;
        int unbounded = MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED);
        int main = v ? rv.getPaddingTop() : rv.getPaddingLeft(), row = 0, span = 0, cross = padCross;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            int size = spanSize(i);
            if (span + size > spans) {
                main += row;
                row = 0;
                span = 0;
            }
            int cs = MeasureSpec.makeMeasureSpec(cell * size, MeasureSpec.getMode(crossSpec));
            measure(c, v ? cs : unbounded, v ? unbounded : cs);
            MarginLayoutParams lp = (MarginLayoutParams) c.getLayoutParams();
            int x = (v ? padCross + span * cell : main) + lp.leftMargin;
            int y = (v ? main : padCross + span * cell) + lp.topMargin;
            c.layout(x, y, x + c.getMeasuredWidth(), y + c.getMeasuredHeight());
            int right = c.getRight() + lp.rightMargin, bottom = c.getBottom() + lp.bottomMargin;
            row = Math.max(row, (v ? bottom : right) - main);
            cross = Math.max(cross, v ? right : bottom);
            span += size;
        }
        main += row;
        contentWidth = v ? cross + padCrossEnd : main + rv.getPaddingRight();
        contentHeight = v ? main + rv.getPaddingBottom() : cross + padCrossEnd;
        // the children stand at their content positions: scroll back to where the list was
        int sx = scrollX, sy = scrollY;
        scrollX = scrollY = 0;
        scroll(sx, true);
        scroll(sy, false);
    }
}
