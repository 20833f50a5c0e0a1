// Stand-in for Glide's CustomTarget: told when the resource is ready, when the load failed and when
// the resource is cleared.
package com.bumptech.glide.request.target;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.transition.Transition;

public abstract class CustomTarget<Z> {

    public abstract void onResourceReady(Z resource, Transition<? super Z> transition);

    /**
     * Never called here, because this stub never clears a request.
     */
    public abstract void onLoadCleared(Drawable placeholder);

    public void onLoadFailed(Drawable errorDrawable) {
    }
}
