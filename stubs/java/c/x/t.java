// Stand-in for a merged helper class of the libraries: null/argument checks, array concat, tasks
// run on an executor, and the request-queue and HTTP-header helpers of the app's network layer
// (core.net.HttpUtils does that work).
package c.x;

import com.google.android.gms.tasks.Tasks;
import android.content.Context;

import app.network.NetworkResponse;
import app.network.RequestQueue;

import com.android.volley.Cache;

import core.net.HttpUtils;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;

import java.util.Arrays;
import java.util.Map;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;

public final class t {

    public static <T> T q(T object, String message) {
        if (object == null) {
            throw new NullPointerException(message);
        }
        return object;
    }

    public static void u(boolean condition, String message) {
        if (!condition) {
            throw new IllegalArgumentException(message);
        }
    }

    public static <T> T[] v(T[] a, T[] b) {
        T[] both = Arrays.copyOf(a, a.length + b.length);
        System.arraycopy(b, 0, both, a.length, b.length);
        return both;
    }



    public static Context A0(Context context) {
        return q(context, "Context must not be null");
    }

    public static RequestQueue newRequestQueue(Context context) {
        return HttpUtils.newRequestQueue(context);
    }

    public static Cache.Entry parseCacheHeaders(NetworkResponse response) {
        return HttpUtils.parseCacheHeaders(response);
    }

    public static long parseDateAsEpoch(String date) {
        return HttpUtils.parseDateAsEpoch(date);
    }

    public static String parseCharset(Map<String, String> headers, String defaultCharset) {
        return HttpUtils.parseCharset(headers, defaultCharset);
    }
}
