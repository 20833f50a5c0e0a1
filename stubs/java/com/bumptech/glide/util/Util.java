// Stand-in for Glide's Util: isOnBackgroundThread() is true off the main thread.
package com.bumptech.glide.util;

import android.os.Looper;

public class Util {

    public static boolean isOnBackgroundThread() {
        return !Looper.getMainLooper().isCurrentThread();
    }
}
