// Stand-in for the AndroidX CardView: a FrameLayout on a white, rounded, raised background that
// clips its children.
package androidx.cardview.widget;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.util.AttributeSet;
import android.widget.FrameLayout;

public class CardView extends FrameLayout {
    protected final GradientDrawable shape = new GradientDrawable();
    protected final float dp = getResources().getDisplayMetrics().density;

    public CardView(Context context, AttributeSet attrs) {
        // Card attributes in attrs are ignored here, so the radius, colour and elevation are
        // always these fixed values.
        super(context, attrs);
        shape.setColor(Color.WHITE);
        shape.setCornerRadius(4 * dp);
        setBackground(shape);
        setElevation(2 * dp);
        setClipToOutline(true);
    }
}
