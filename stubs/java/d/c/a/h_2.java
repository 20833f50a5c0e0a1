// Stand-in for Glide's RequestBuilder under its short name: j placeholder, A/z load, b options,
// y into an ImageView, w into a target.
package d.c.a;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.bumptech.glide.request.target.CustomTarget;

import d.c.a.q.e_2;

public class h_2<T> extends RequestBuilder<T> {
    /** Thumbnail size multiplier; one full-size load is made. */
    public Float I;

    public h_2(Context context, Class<T> type) {
        super(context, type);
    }

    public h_2<T> j(Drawable drawable) {
        placeholder(drawable);
        return this;
    }

    public h_2<T> A(String model) {
        return z(model);
    }

    public h_2<T> z(Object model) {
        load(model);
        return this;
    }

    public h_2<T> b(e_2 options) {
        return this;
    }

    public void y(ImageView view) {
        into(view);
    }

    public void w(CustomTarget<? super T> target) {
        into(target);
    }
}
