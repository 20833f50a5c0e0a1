// Stand-in for the AndroidX RecyclerView: a ViewGroup that keeps one holder per item (the app's lists
// are small), creates and binds them all when the data changes, lets its LayoutManager place them and
// scrolls (scrollBy or a drag) by having the LayoutManager shift them; scroll listeners hear of it.
package androidx.recyclerview.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewConfiguration;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.List;

@SuppressWarnings({"rawtypes", "unchecked"})
public class RecyclerView extends ViewGroup {
    Adapter adapter;
    LayoutManager layout;
    OnFlingListener fling;
    final List<ViewHolder> holders = new ArrayList<>();
    final List<OnScrollListener> listeners = new ArrayList<>();
    final Recycler recycler = new Recycler();
    final State state = new State();
    boolean dirty, dragging;
    float lastX, lastY;

    public RecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public Adapter getAdapter() {
        return adapter;
    }

    public void setAdapter(Adapter a) {
        if (adapter != null) adapter.mObservable.views.remove(this);
        removeAllViews();
        holders.clear();
        adapter = a;
        if (a != null) {
            a.mObservable.views.add(this);
            a.onAttachedToRecyclerView(this);
        }
        dataChanged();
    }

    public LayoutManager getLayoutManager() {
        return layout;
    }

    public void setLayoutManager(LayoutManager lm) {
        layout = lm;
        lm.rv = this;
        requestLayout();
    }

    public void setHasFixedSize(boolean fixed) {
        // only a speed hint: every layout here measures all items anyway
    }

    public void setOnFlingListener(OnFlingListener l) {
        fling = l;
    }

    public void addOnScrollListener(OnScrollListener l) {
        listeners.add(l);
    }

    /** The label the library puts in its exception messages. */
    public String exceptionLabel() {
        return " " + super.toString() + ", adapter:" + adapter + ", layout:" + layout + ", context:" + getContext();
    }

    void dataChanged() {
        dirty = true;
        requestLayout();
    }

    /** Makes child i the holder view of item i (new holder where the view type changed) and binds all. */
    private void bindAll() {
        dirty = false;
        int n = adapter.getItemCount();
        for (int i = 0; i < n; i++) {
            int type = adapter.getItemViewType(i);
            ViewHolder h = i < holders.size() ? holders.get(i) : null;
            if (h == null || h.type != type) {
                if (h != null) removeViewInLayout(h.itemView);
                h = adapter.onCreateViewHolder(this, type);
                h.type = type;
                if (i < holders.size()) holders.set(i, h);
                else holders.add(h);
                View v = h.itemView;
                addViewInLayout(v, i, v.getLayoutParams() == null ? generateDefaultLayoutParams() : v.getLayoutParams(), true);
            }
            adapter.onBindViewHolder(h, i);
        }
        while (holders.size() > n) removeViewInLayout(holders.remove(n).itemView);
        // as the library does after a layout that changed what is shown
        if (!listeners.isEmpty()) post(() -> scrolled(0, 0));
    }

    @Override
    protected void onMeasure(int widthSpec, int heightSpec) {
        int w = getPaddingLeft() + getPaddingRight(), h = getPaddingTop() + getPaddingBottom();
        if (adapter != null && layout != null) {
            if (dirty) bindAll();
            state.widthSpec = widthSpec;
            state.heightSpec = heightSpec;
            layout.onLayoutChildren(recycler, state);
            w = layout.contentWidth;
            h = layout.contentHeight;
        }
        setMeasuredDimension(resolveSize(w, widthSpec), resolveSize(h, heightSpec));
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        if (adapter == null || layout == null) return;
        state.widthSpec = MeasureSpec.makeMeasureSpec(right - left, MeasureSpec.EXACTLY);
        state.heightSpec = MeasureSpec.makeMeasureSpec(bottom - top, MeasureSpec.EXACTLY);
        layout.onLayoutChildren(recycler, state);
    }

    @Override
    public void scrollBy(int x, int y) {
        if (layout == null) return;
        int dx = x != 0 && layout.canScrollHorizontally() ? layout.scrollHorizontallyBy(x, recycler, state) : 0;
        int dy = y != 0 && layout.canScrollVertically() ? layout.scrollVerticallyBy(y, recycler, state) : 0;
        if (dx == 0 && dy == 0) return;
        invalidate();
        scrolled(dx, dy);
    }

    void scrolled(int dx, int dy) {
        for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrolled(this, dx, dy);
    }

    @Override
    protected int computeHorizontalScrollRange() {
        return layout == null ? 0 : layout.contentWidth;
    }

    @Override
    protected int computeHorizontalScrollOffset() {
        return layout == null ? 0 : layout.scrollX;
    }

    @Override
    protected int computeVerticalScrollRange() {
        return layout == null ? 0 : layout.contentHeight;
    }

    @Override
    protected int computeVerticalScrollOffset() {
        return layout == null ? 0 : layout.scrollY;
    }

    @Override
    public boolean onInterceptTouchEvent(MotionEvent e) {
        return drag(e);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        drag(e);
        return true;
    }

    /** Follows a finger that moved past the touch slop in a direction the list can scroll. */
    private boolean drag(MotionEvent e) {
        float x = e.getX(), y = e.getY();
        switch (e.getActionMasked()) {
            case MotionEvent.ACTION_DOWN:
                lastX = x;
                lastY = y;
                break;
            case MotionEvent.ACTION_MOVE:
                int dx = (int) (lastX - x), dy = (int) (lastY - y);
                if (!dragging) {
                    int slop = ViewConfiguration.get(getContext()).getScaledTouchSlop();
                    if ((Math.abs(dx) <= slop || !canScrollHorizontally(dx)) && (Math.abs(dy) <= slop || !canScrollVertically(dy))) break;
                    dragging = true;
                    getParent().requestDisallowInterceptTouchEvent(true);
                    for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrollStateChanged(this, 1);
                }
                lastX = x;
                lastY = y;
                scrollBy(dx, dy);
                break;
            case MotionEvent.ACTION_UP:
            case MotionEvent.ACTION_CANCEL:
                if (!dragging) break;
                dragging = false;
                if (fling != null) fling.onFling(0, 0);
                for (OnScrollListener l : new ArrayList<>(listeners)) l.onScrollStateChanged(this, 0);
        }
        return dragging;
    }

    @Override
    protected LayoutParams generateDefaultLayoutParams() {
        return new MarginLayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT);
    }

    @Override
    public LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new MarginLayoutParams(getContext(), attrs);
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return new MarginLayoutParams(p);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p instanceof MarginLayoutParams;
    }

    public abstract static class Adapter<VH extends ViewHolder> {
        public final AdapterDataObservable mObservable = new AdapterDataObservable();

        public abstract VH onCreateViewHolder(ViewGroup parent, int viewType);

        public abstract void onBindViewHolder(VH holder, int position);

        public abstract int getItemCount();

        public int getItemViewType(int position) {
            return 0;
        }

        public final void notifyDataSetChanged() {
            mObservable.notifyChanged();
        }

        public void onAttachedToRecyclerView(RecyclerView recyclerView) {
        }
    }

    /** Tells the lists showing an adapter that its data changed. */
    public static class AdapterDataObservable {
        final List<RecyclerView> views = new ArrayList<>();

        public void notifyChanged() {
            for (RecyclerView v : views) v.dataChanged();
        }
    }

    public static class ViewHolder {
        public final View itemView;
        int type;

        public ViewHolder(View itemView) {
            this.itemView = itemView;
        }
    }

    /** Told of state changes (1 dragging, 0 idle) and of scrolls. */
    public abstract static class OnScrollListener {
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
        }

        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        }
    }

    public abstract static class OnFlingListener {
        public abstract boolean onFling(int velocityX, int velocityY);
    }

    /** Recycler: no pool here, the RecyclerView keeps child i as the view of item i. */
    public static class Recycler {
    }

    /** State: the MeasureSpecs the layout must fit (EXACTLY the view's size during onLayout). */
    public static class State {
        public int widthSpec, heightSpec;
    }

    /**
     * Places the children. Child i of rv is the bound view of item i (all items). onLayoutChildren
     * measures and lays out every child in rv's coordinates, i.e. its content position minus
     * scrollX/scrollY, and sets contentWidth/contentHeight (padding included); it runs from
     * onMeasure and onLayout. scrollHorizontallyBy and scrollVerticallyBy move the content by up to
     * the given distance and return what they moved; the defaults clamp to the content and shift the
     * children. canScrollHorizontally/Vertically say which of the two the RecyclerView calls.
     */
    public abstract static class LayoutManager {
        public RecyclerView rv;
        public int scrollX, scrollY, contentWidth, contentHeight;

        public abstract void onLayoutChildren(Recycler recycler, State state);

        public boolean canScrollHorizontally() {
            return false;
        }

        public boolean canScrollVertically() {
            return false;
        }

        public int scrollHorizontallyBy(int dx, Recycler recycler, State state) {
            return scroll(dx, true);
        }

        public int scrollVerticallyBy(int dy, Recycler recycler, State state) {
            return scroll(dy, false);
        }

        /** Moves scrollX (or scrollY) by d within the content, shifts the children, returns the move. */
        protected int scroll(int d, boolean horizontal) {
            int at = horizontal ? scrollX : scrollY;
            int max = horizontal ? contentWidth - rv.getWidth() : contentHeight - rv.getHeight();
            int to = Math.max(0, Math.min(at + d, max));
            if (horizontal) scrollX = to;
            else scrollY = to;
            for (int i = 0; i < rv.getChildCount(); i++) {
                if (horizontal) rv.getChildAt(i).offsetLeftAndRight(at - to);
                else rv.getChildAt(i).offsetTopAndBottom(at - to);
            }
            return to - at;
        }

        /** Measures a child against the given specs, its margins and its layout size. */
        public static void measure(View child, int widthSpec, int heightSpec) {
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            child.measure(getChildMeasureSpec(widthSpec, lp.leftMargin + lp.rightMargin, lp.width),
                    getChildMeasureSpec(heightSpec, lp.topMargin + lp.bottomMargin, lp.height));
        }
    }
}
