// Stand-in for Glide's CustomTarget under its short name: b(resource, transition) ready, f(placeholder) cleared.
package d.c.a.q.i;

import android.graphics.drawable.Drawable;

import com.bumptech.glide.request.target.CustomTarget;
import com.bumptech.glide.request.transition.Transition;

import d.c.a.q.j.b_2;

public abstract class c_2 extends CustomTarget<Object> {

    public abstract void b(Object resource, b_2 transition);

    public abstract void f(Drawable placeholder);

    @Override
    public void onResourceReady(Object resource, Transition<? super Object> transition) {
        b(resource, (b_2) transition);
    }

    @Override
    public void onLoadCleared(Drawable placeholder) {
        f(placeholder);
    }
}
