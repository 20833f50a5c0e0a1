// Stand-in for the auto-image-slider's SliderView: a horizontal pager holding one slide per adapter
// position, each as wide as the slider; a swipe settles on the nearest slide.
package com.smarteist.autoimageslider;

import android.content.Context;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.widget.HorizontalScrollView;
import android.widget.LinearLayout;

public class SliderView extends HorizontalScrollView {
    private final LinearLayout slides;

    public SliderView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setHorizontalScrollBarEnabled(false);
        slides = new LinearLayout(context);
        addView(slides, new LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.MATCH_PARENT));
    }

    /**
     * Every slide is created and bound at once, unlike the library's pager, which creates only the
     * pages near the current one.
     */
    public void setSliderAdapter(SliderViewAdapter adapter) {
        slides.removeAllViews();
        for (int i = 0; i < adapter.getCount(); i++) {
            SliderViewAdapter.ViewHolder holder = adapter.onCreateViewHolder(slides);
            slides.addView(holder.itemView);
            adapter.onBindViewHolder(holder, i);
        }
        scrollTo(0, 0);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int width = MeasureSpec.getSize(widthMeasureSpec) - getPaddingLeft() - getPaddingRight();
        for (int i = 0; i < slides.getChildCount(); i++) {
            slides.getChildAt(i).getLayoutParams().width = width;
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public boolean onTouchEvent(MotionEvent e) {
        boolean handled = super.onTouchEvent(e);
        int action = e.getActionMasked(), page = getWidth() - getPaddingLeft() - getPaddingRight();
        if ((action == MotionEvent.ACTION_UP || action == MotionEvent.ACTION_CANCEL) && page > 0) {
            smoothScrollTo(Math.round((float) getScrollX() / page) * page, 0);
        }
        return handled;
    }
}
