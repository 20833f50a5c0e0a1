/*
 * Carries either a parsed result with the cache entry to store, or a RequestError, and is built
 * only through success or error. RequestQueue stores cacheEntry and posts the whole object.
 */
package app.network;

import com.android.volley.Cache;

/**
 * A parsed result with the cache entry to keep, or an error.
 */
public class Response<T> {

    public interface Listener<T> {
        void onResponse(T response);
    }

    public interface ErrorListener {
        void onErrorResponse(RequestError error);
    }

    public final T result;
    public final Cache.Entry cacheEntry;
    public final RequestError error;
    /**
     * True for a soft-expired cache answer: the request stays open for the network answer.
     */
    public boolean intermediate;

    /**
     * Private, so every instance is made through one of the two factories.
     */
    private Response(T result, Cache.Entry cacheEntry, RequestError error) {
        this.result = result;
        this.cacheEntry = cacheEntry;
        this.error = error;
    }

    public static <T> Response<T> success(T result, Cache.Entry cacheEntry) {
        return new Response<>(result, cacheEntry, null);
    }

    public static <T> Response<T> error(RequestError error) {
        // An error response never carries a cache entry, so fromNetwork never caches it.
        return new Response<>(null, null, error);
    }
}
