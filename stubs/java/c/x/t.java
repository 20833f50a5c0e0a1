// Stand-in for a merged helper class of the libraries: null/argument checks, array concat, tasks
// run on an executor, and the request-queue and HTTP-header helpers of the app's network layer
// (core.net.HttpUtils does that work).
package c.x;

import android.content.Context;

import app.network.NetworkResponse;
import app.network.RequestQueue;

import com.android.volley.Cache;

import core.net.HttpUtils;

import d.e.a.b.n.h_2;
import d.e.a.b.n.i_2;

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

    /** A task already completed with the value. */
    public static <T> h_2<T> X(T value) {
        return d.e.c.d_2.t(value);
    }

    /** A task completed by the callable, run on the executor. */
    public static <T> h_2<T> f(Executor executor, Callable<T> callable) {
        i_2<T> source = new i_2<>();
        executor.execute(() -> {
            try {
                source.b(callable.call());
            } catch (Exception e) {
                source.a(e);
            }
        });
        return source.a;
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
