// Stand-in for Glide's RequestManager under its short name: l(model) drawable request, j() bitmap
// request, i(type) request for that type (File: the downloaded file).
package d.c.a;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.Drawable;

import com.bumptech.glide.RequestManager;

public class i_2 extends RequestManager {

    public i_2(Context context) {
        super(context);
    }

    public h_2<Drawable> l(Object model) {
        return i(Drawable.class).z(model);
    }

    public h_2<Bitmap> j() {
        return i(Bitmap.class);
    }

    public <T> h_2<T> i(Class<T> type) {
        return new h_2<>(context, type);
    }
}
