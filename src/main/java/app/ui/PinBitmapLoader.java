/*
 * Loads the map view's pin bitmaps one at a time. Each run requests the label at index pinCount,
 * stores a scaled copy in bitmaps at that index, advances pinCount and posts a new loader on the
 * handler for the next pin. Once pinCount reaches points.length, the view is invalidated to draw
 * them.
 */
package app.ui;

import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;
import android.os.Handler;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;
import com.ixvelia.omega_fortnitechallengeguide.mapPinView;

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
        RequestBuilder<Bitmap> request = Glide.with(mapView.getContext()).asBitmap();
        // pinCount is the shared cursor, so labels and bitmaps need at least points.length
        // entries.
        request.load(mapView.labels[mapView.pinCount]);
        // Only onResourceReady continues the chain; a failed load posts no next loader.
        request.into(new CustomTarget() {
                    @Override
                    public void onLoadCleared(@Nullable Drawable placeholder) {

                    }

                    @Override
                    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
                        mapView.bitmaps[mapView.pinCount] = (Bitmap) resource;
                        // Scale is taken relative to 420: a scale of 840 gives factor 2, so a 30
                        // by 40 bitmap becomes 60 by 80, and the int casts drop any fraction.
                        float factor = scale / 420;
                        float newWidth = factor * mapView.bitmaps[mapView.pinCount].getWidth();
                        float newHeight = factor * mapView.bitmaps[mapView.pinCount].getHeight();
                        mapView.bitmaps[mapView.pinCount] = Bitmap.createScaledBitmap(
                                mapView.bitmaps[mapView.pinCount], (int) newWidth,
                                (int) newHeight, true);

                        // Load the next pin until all of them are ready, then redraw
                        mapView.pinCount++;
                        if(mapView.pinCount == mapView.points.length) {
                                mapView.invalidate();
                        }else{
                            handler.post(new PinBitmapLoader(mapView, scale, handler));
                        }
                    }
                });
    }
}
