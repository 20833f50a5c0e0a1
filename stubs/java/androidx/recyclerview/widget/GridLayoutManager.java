// Stand-in for the AndroidX GridLayoutManager: rows of spanCount equal cells; the SpanSizeLookup says
// how many cells an item takes, and an item that does not fit starts the next row.
package androidx.recyclerview.widget;

import android.content.Context;

public class GridLayoutManager extends LinearLayoutManager {
    final int spans;
    SpanSizeLookup lookup;

    public GridLayoutManager(Context context, int spanCount, int orientation, boolean reverseLayout) {
        super(context, orientation, reverseLayout);
        // No check on spanCount; AndroidX throws IllegalArgumentException for a count below 1.
        spans = spanCount;
    }

    public void setSpanSizeLookup(SpanSizeLookup l) {
        lookup = l;
    }

    @Override
    int spanCount() {
        return spans;
    }

    @Override
    int spanSize(int position) {
        return lookup == null ? 1 : lookup.getSpanSize(position);
    }

    public abstract static class SpanSizeLookup {
        public abstract int getSpanSize(int position);
    }
}
