package d.e.a.c.h0;

import android.content.Context;
import android.widget.Toast;

import app.ui.IndexListener;

/**
 * Short toasts, the null check, and the report of a post's outcome.
 */
public class j_2 {

    public static void a(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    public static <T> T y(T object, String message) {
        return c.x.t.q(object, message);
    }

    /**
     * The post went up: tell the user and close the form (page 1 closes it).
     */
    public static void x0(Context context, IndexListener listener, Object result) {
        a(context, "Your post is up.");
        listener.onPageSelected(1);
    }

    /**
     * The post failed: tell the user why.
     */
    public static void y0(Context context, Exception exception) {
        a(context, "Post failed: " + exception.getMessage());
    }
}
