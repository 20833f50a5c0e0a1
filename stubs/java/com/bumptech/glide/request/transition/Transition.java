// Stand-in for Glide's Transition: resources are handed over without an animation, so it is null.
package com.bumptech.glide.request.transition;

public interface Transition<R> {
}
