// Stand-in for the tooltip library's Tooltip (short names): the builder's text shows in a PopupWindow
// by the anchor on the given side, in the given style; it closes when touched (with the overlay j_3
// also on a touch outside) and after the duration i.
package h.a.a.a.a;

import android.content.Context;
import android.graphics.drawable.ColorDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.Gravity;
import android.view.View;
import android.widget.PopupWindow;
import android.widget.TextView;

public class j_2 {
    private final b_2 b;

    j_2(b_2 builder) {
        b = builder;
    }

    public void f(View anchor, c_2 gravity, boolean fitToScreen) {
        TextView text = new TextView(b.context, null, 0, b.style);
        text.setText(b.c);
        if (b.e > 0)
            text.setMaxWidth(b.e);
        text.measure(View.MeasureSpec.UNSPECIFIED, View.MeasureSpec.UNSPECIFIED);
        PopupWindow popup = new PopupWindow(text, text.getMeasuredWidth(), text.getMeasuredHeight());
        popup.setBackgroundDrawable(new ColorDrawable(0));
        popup.setOutsideTouchable(b.j_3);
        popup.setClippingEnabled(fitToScreen);
        if (b.animation != null)
            popup.setAnimationStyle(b.animation.style);
        text.setOnClickListener(v -> popup.dismiss());
        int[] at = new int[2];
        anchor.getLocationInWindow(at);
        int x = at[0] + b.x, y = at[1] + b.y;
        if (gravity == c_2.TOP) {
            x += (anchor.getWidth() - text.getMeasuredWidth()) / 2;
            y -= text.getMeasuredHeight();
        } else {
            x -= text.getMeasuredWidth();
            y += (anchor.getHeight() - text.getMeasuredHeight()) / 2;
        }
        popup.showAtLocation(anchor, Gravity.NO_GRAVITY, x, y);
        if (b.i > 0)
            new Handler(Looper.getMainLooper()).postDelayed(popup::dismiss, b.i);
    }

    public enum c_2 {
        TOP, LEFT
    }

    // The builder: a(anchor, x, y, follow), text c, max width e, duration i, overlay j_3, arrow h_4.
    public static class b_2 {
        final Context context;
        int x, y, style;
        h.a.a.a.a.c_2 animation;
        public CharSequence c;
        public int e;
        public long i;
        public boolean j_3;
        public boolean h_4;

        public b_2(Context context) {
            this.context = context;
        }

        public b_2 a(View anchor, int x, int y, boolean follow) {
            this.x = x;
            this.y = y;
            return this;
        }

        public b_2 d(int style) {
            this.style = style;
            return this;
        }

        public b_2 b(h.a.a.a.a.c_2 animation) {
            this.animation = animation;
            return this;
        }

        public j_2 c() {
            return new j_2(this);
        }
    }
}
