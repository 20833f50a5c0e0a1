// Stand-in for Play services' ArrayUtils: concat joins arrays in order.
package com.google.android.gms.common.util;

import java.util.Arrays;

public final class ArrayUtils {

    @SafeVarargs
    public static <T> T[] concat(T[]... arrays) {
        T[] all = Arrays.copyOf(arrays[0], 0);
        for (T[] array : arrays) {
            int at = all.length;
            all = Arrays.copyOf(all, at + array.length);
            System.arraycopy(array, 0, all, at, array.length);
        }
        return all;
    }
}
