// Stand-in for Glide (short name): e(context)/f(activity) request managers, c(context) the retriever.
package d.c.a;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.Glide;

import d.c.a.n.l_2;

public class c_2 extends Glide {

    public static i_2 e(Context context) {
        return new i_2(context);
    }

    public static i_2 f(Activity activity) {
        return new i_2(activity);
    }

    public static l_2 c(Context context) {
        return new l_2();
    }
}
