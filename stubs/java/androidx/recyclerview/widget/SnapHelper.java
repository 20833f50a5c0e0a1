// Stand-in for the AndroidX SnapHelper: when a drag on the list ends, the item nearest the list's
// centre is scrolled to the centre.
package androidx.recyclerview.widget;

import android.view.View;

public abstract class SnapHelper extends RecyclerView.OnFlingListener {
    RecyclerView rv;

    public void attachToRecyclerView(RecyclerView recyclerView) {
        rv = recyclerView;
        rv.setOnFlingListener(this);
    }

    @Override
    public boolean onFling(int velocityX, int velocityY) {
        boolean h = rv.getLayoutManager().canScrollHorizontally();
        int mid = h ? rv.getWidth() : rv.getHeight(), best = Integer.MAX_VALUE;
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            int d = (h ? c.getLeft() + c.getRight() : c.getTop() + c.getBottom()) - mid;
            if (Math.abs(d) < Math.abs(best)) best = d;
        }
        if (best != Integer.MAX_VALUE) rv.scrollBy(h ? best / 2 : 0, h ? 0 : best / 2);
        return true;
    }
}
