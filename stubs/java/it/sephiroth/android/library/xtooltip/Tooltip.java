// Stand-in for the tooltip library's Tooltip: the builder's text shows in a PopupWindow by the
// anchor on the given side, in the given style; it closes when touched (with the overlay also on a
// touch outside) and after the show duration.
package it.sephiroth.android.library.xtooltip;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class Tooltip {
    private final Builder b;

    Tooltip(Builder builder) {
        b = builder;
    }

    public void show(View parent, Gravity gravity, boolean fitToScreen) {
        TextView text = new TextView(b.context, null, 0, b.style);
        text.setText(b.text);
        if (b.maxWidth != null)
            text.setMaxWidth(b.maxWidth);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popup = new PopupWindow(text, text.getMeasuredWidth(), text.getMeasuredHeight());
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(b.overlay);
        // fitToScreen only clips the popup to the screen here; no other side is tried, as the
        // library does when the asked one doesn't fit.
        popup.setClippingEnabled(fitToScreen);
        if (b.floatingAnimation != null)
            popup.setAnimationStyle(b.floatingAnimation.style);
        text.setOnClickListener(v -> popup.dismiss());
        int[] at = new int[2];
        parent.getLocationInWindow(at);
        int x = at[0] + b.x, y = at[1] + b.y;
        if (gravity == Gravity.TOP) {
            x += (parent.getWidth() - text.getMeasuredWidth()) / 2;
            y -= text.getMeasuredHeight();
        } else {
            x -= text.getMeasuredWidth();
            y += (parent.getHeight() - text.getMeasuredHeight()) / 2;
        }
        popup.showAtLocation(parent, android.view.Gravity.NO_GRAVITY, x, y);
        if (b.showDuration > 0)
            new Handler(Looper.getMainLooper()).postDelayed(popup::dismiss, b.showDuration);
    }

    public enum Gravity {
        TOP, LEFT
    }

    // The floating animation; DEFAULT is the one the app asks for.
    public static class Animation {
        public static final Animation DEFAULT = new Animation(android.R.style.Animation_Toast);
        final int style;

        Animation(int style) {
            this.style = style;
        }
    }

    public static class Builder {
        final Context context;
        int x, y, style;
        Animation floatingAnimation;
        public CharSequence text;
        public Integer maxWidth;
        public long showDuration;
        public boolean overlay;
        /**
         * This is never read here, so no arrow is drawn, unlike the library, which draws one
         * pointing at the anchor.
         */
        public boolean showArrow;

        public Builder(Context context) {
            this.context = context;
        }

        /**
         * The view and follow arguments are ignored here: show() takes the anchor as its parent
         * argument, and the tooltip stays put when the anchor moves, unlike the library with
         * follow true.
         */
        public Builder anchor(View view, int xoff, int yoff, boolean follow) {
            x = xoff;
            y = yoff;
            return this;
        }

        public Builder styleId(int styleId) {
            style = styleId;
            return this;
        }

        public Builder floatingAnimation(Animation animation) {
            floatingAnimation = animation;
            return this;
        }

        public Tooltip create() {
            return new Tooltip(this);
        }
    }
}
