package app.ui;

import android.graphics.drawable.Drawable;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import d.c.a.q.i.c_2;
import d.c.a.q.j.b_2;

/**
 * Puts the loaded drawable into the slider holder's image view.
 */
public class DrawableTarget extends c_2{
    public final SliderAdapter.SliderViewHolder holder;

    public DrawableTarget(SliderAdapter adapter, SliderAdapter.SliderViewHolder holder){
        this.holder = holder;
    }

    /**
     * Left empty, so the view keeps whatever it already shows.
     */
    @Override
    public void f(@Nullable Drawable placeholder) {

    }

    @Override
    public void b(@NonNull Object resource, @Nullable b_2 transition) {
        // The cast assumes the resource is a Drawable.
        holder.imageView.setImageDrawable((Drawable) resource);
    }

}
