/*
 * Glide target that puts a loaded image into a slider view holder's image view, replacing whatever
 * was shown there, such as the progress spinner set during binding.
 */
package app.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

public class DrawableTarget extends CustomTarget {
    public final SliderAdapter.SliderViewHolder holder;

    public DrawableTarget(SliderAdapter adapter, SliderAdapter.SliderViewHolder holder){
        this.holder = holder;
    }

    /**
     * Clearing does nothing, so the last drawable stays on screen after the request is cleared.
     */
    @Override
    public void onLoadCleared(@Nullable Drawable placeholder) {

    }

    @Override
    public void onResourceReady(@NonNull Object resource, @Nullable Transition transition) {
        holder.imageView.setImageDrawable((Drawable) resource);
    }

}
