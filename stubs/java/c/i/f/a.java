// Stand-in for the AndroidX ContextCompat under its short name.
package c.i.f;

import android.content.Context;

import androidx.core.content.ContextCompat;

public class a extends ContextCompat {

    /** Colour of a resource. */
    public static int c(Context context, int id) {
        return getColor(context, id);
    }
}
