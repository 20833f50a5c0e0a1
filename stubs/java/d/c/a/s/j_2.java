// Stand-in for Glide's Util (short name): j() is true off the main thread.
package d.c.a.s;

import android.os.Looper;

public class j_2 {

    public static boolean j() {
        return !Looper.getMainLooper().isCurrentThread();
    }
}
