package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.ixvelia.omega_fortnitechallengeguide.mapPinView;

import d.c.a.c_2;
import d.c.a.h_2;
import d.c.a.q.j.b_2;

/**
 * Loads one pin bitmap per run, at index pinCount, then schedules the next run. Pins therefore
 * load one at a time, and pinCount serves as both the cursor and the count of ready pins.
 */
public class PinBitmapLoader implements Runnable {
    public final mapPinView mapView;
    public final float scale;
    public final Handler handler;

    public PinBitmapLoader(mapPinView mapView, float scale, Handler h){
        this.mapView = mapView;
        this.scale = scale;
        handler = h;
    }

    @Override
    public void run() {
        h_2<Bitmap> request = c_2.e(mapView.getContext()).j();
        // The label at the current index is the load source.
        request.A(mapView.labels[mapView.pinCount]);
        request.w(new d.c.a.q.i.c_2() {
                    @Override
                    public void f(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void b(@NonNull Object resource, @Nullable b_2 transition) {
                        mapView.bitmaps[mapView.pinCount] = (Bitmap) resource;
                        // Scales relative to 420. With scale 840 the factor is 2, so a 50x60
                        // bitmap becomes 100x120; the int casts truncate fractions.
                        float factor = scale / 420;
                        float newWidth = factor * mapView.bitmaps[mapView.pinCount].getWidth();
                        float newHeight = factor * mapView.bitmaps[mapView.pinCount].getHeight();
                        mapView.bitmaps[mapView.pinCount] = Bitmap.createScaledBitmap(
                                mapView.bitmaps[mapView.pinCount], (int) newWidth,
                                (int) newHeight, true);

                        // Load the next pin until all of them are ready, then redraw
                        mapView.pinCount++;
                        // The view is redrawn only once every point has a bitmap. Until then the
                        // next pin is posted instead of run inline.
                        if(mapView.pinCount == mapView.points.length) {
                                mapView.invalidate();
                        }else{
                            handler.post(new PinBitmapLoader(mapView, scale, handler));
                        }
                    }
                });
    }
}
