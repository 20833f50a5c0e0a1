/*
 * Static helpers that show a short toast. postUp also switches the listener to page 1 after
 * reporting success, and postFailed shows the exception's message.
 */
package app.ui;

import android.content.Context;
import android.widget.Toast;

/**
 * Short toasts, and the report of a post's outcome.
 */
public class Toasts {

    public static void show(Context context, CharSequence text) {
        Toast.makeText(context, text, Toast.LENGTH_SHORT).show();
    }

    /**
     * The post went up: tell the user and close the form (page 1 closes it).
     */
    public static void postUp(Context context, IndexListener listener, Object result) {
        show(context, "Your post is up.");
        listener.onPageSelected(1);
    }

    /**
     * The post failed: tell the user why.
     */
    public static void postFailed(Context context, Exception exception) {
        // A null message appears as "Post failed: null".
        show(context, "Post failed: " + exception.getMessage());
    }
}
