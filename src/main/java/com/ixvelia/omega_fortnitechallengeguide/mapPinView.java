/*
 * Zoomable, tiled image view that draws pin bitmaps on top of the image, so the pins follow
 * panning and zooming. Each pin's bottom centre sits at a source-image coordinate. Callers fill
 * points, bitmaps and pinCount; labels are never drawn here.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.PointF;
import android.util.AttributeSet;

import com.davemorrissey.labs.subscaleview.SubsamplingScaleImageView;

public class mapPinView extends SubsamplingScaleImageView {

    public final Paint paint = new Paint();
    /**
     * Reused for every coordinate conversion, so no new PointF is allocated on each frame.
     */
    public final PointF tempPoint = new PointF();
    public PointF[] points;
    public Bitmap[] bitmaps;
    public String[] labels;
    public int pinCount = 0;

    public mapPinView(Context context, AttributeSet attr) {
        super(context, attr);
    }

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);

        // Until the view reports ready, source coordinates cannot be converted, so only the base
        // drawing happens.
        if (!isReady()) {
            return;
        }

        paint.setAntiAlias(true);

        if (points != null && bitmaps != null) {
            // pinCount must not exceed the length of either array; with 0 no pins are drawn.
            for (int i = 0; i < pinCount; i++) {
                sourceToViewCoord(points[i], tempPoint);
                // Integer halving anchors the bottom centre: a 40x60 bitmap at view point (100,
                // 200) is drawn from (80, 140).
                float vX = tempPoint.x - (bitmaps[i].getWidth() / 2);
                float vY = tempPoint.y - bitmaps[i].getHeight();
                canvas.drawBitmap(bitmaps[i], vX, vY, paint);
            }
        }
    }
}
