// Stand-in for the AndroidX CircularProgressDrawable: an Animatable Drawable drawing an arc of the
// stroke width at the centre radius around its centre, turning while started.
package androidx.swiperefreshlayout.widget;

import android.animation.ValueAnimator;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.PixelFormat;
import android.graphics.Rect;
import android.graphics.drawable.Animatable;
import android.graphics.drawable.Drawable;
import android.view.animation.LinearInterpolator;

public class CircularProgressDrawable extends Drawable implements Animatable {
    final Paint paint = new Paint(Paint.ANTI_ALIAS_FLAG);
    final ValueAnimator turn = ValueAnimator.ofFloat(0f, 1f);
    float radius, phase;

    public CircularProgressDrawable(Context context) {
        paint.setStyle(Paint.Style.STROKE);
        paint.setStrokeCap(Paint.Cap.ROUND);
        turn.setDuration(1332);
        turn.setRepeatCount(ValueAnimator.INFINITE);
        turn.setInterpolator(new LinearInterpolator());
        turn.addUpdateListener(a -> {
            phase = a.getAnimatedFraction();
            invalidateSelf();
        });
    }

    public void setStrokeWidth(float width) {
        paint.setStrokeWidth(width);
        invalidateSelf();
    }

    public void setCenterRadius(float r) {
        radius = r;
        invalidateSelf();
    }

    @Override
    public void start() {
        turn.start();
    }

    @Override
    public void stop() {
        turn.cancel();
    }

    @Override
    public boolean isRunning() {
        return turn.isRunning();
    }

    @Override
    public void draw(Canvas canvas) {
        Rect b = getBounds();
        float x = b.exactCenterX(), y = b.exactCenterY();
        float sweep = 20 + 250 * (float) Math.abs(Math.sin(Math.PI * phase));
        canvas.drawArc(x - radius, y - radius, x + radius, y + radius, 720 * phase, sweep, false, paint);
    }

    @Override
    public void setAlpha(int alpha) {
        paint.setAlpha(alpha);
    }

    @Override
    public void setColorFilter(ColorFilter filter) {
        paint.setColorFilter(filter);
    }

    @Override
    public int getOpacity() {
        return PixelFormat.TRANSLUCENT;
    }
}
