// Stand-in for azoft's CenterScrollListener (short name): when the list comes to rest, the item
// nearest its middle is scrolled to the middle.
package d.b.a;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public class b_2 extends RecyclerView.p {

    @Override
    public void a(RecyclerView recyclerView, int newState) {
        if (newState != 0) return;
        int best = Integer.MAX_VALUE;
        for (int i = 0; i < recyclerView.getChildCount(); i++) {
            View c = recyclerView.getChildAt(i);
            int d = (c.getLeft() + c.getRight() - recyclerView.getWidth()) / 2;
            if (Math.abs(d) < Math.abs(best)) best = d;
        }
        if (best != Integer.MAX_VALUE) recyclerView.scrollBy(best, 0);
    }
}
