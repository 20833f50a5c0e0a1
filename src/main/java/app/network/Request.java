/*
 * Base class for a queued request. It carries the URL, which is also the cache key, an error
 * listener and the queue that owns it, and each subclass turns a NetworkResponse into a Response.
 * cancel and isCanceled share lock, so a worker thread sees a flag set from another thread, and
 * RequestQueue checks that flag before both the cache step and the network step.
 */
package app.network;

import android.util.Log;

import java.util.Collections;
import java.util.Map;

/**
 * One HTTP GET request of the queue (the app sends no other): where to send it and how to parse
 * the answer.
 */
public abstract class Request<T> {

    public interface Method {
        int GET = 0;
    }

    /**
     * Guards canceled and errorListener.
     */
    public final Object lock = new Object();
    public final String url;
    public Response.ErrorListener errorListener;
    public boolean responseDelivered;
    public boolean canceled;
    /**
     * Set by RequestQueue.add; while it is null, finish only logs the marker.
     */
    public RequestQueue queue;

    public Request(String url, Response.ErrorListener errorListener) {
        this.url = url;
        this.errorListener = errorListener;
    }

    public String getUrl() {
        return url;
    }

    public String getCacheKey() {
        return url;
    }

    public Map<String, String> getHeaders() {
        return Collections.emptyMap();
    }

    public abstract Response<T> parseNetworkResponse(NetworkResponse response);

    public void addMarker(String tag) {
        if (Log.isLoggable("Request", Log.VERBOSE)) {
            Log.v("Request", tag + " " + url);
        }
    }

    public void cancel() {
        synchronized (lock) {
            canceled = true;
            // The error listener is cleared under the same lock as the flag.
            errorListener = null;
        }
    }

    public boolean isCanceled() {
        synchronized (lock) {
            return canceled;
        }
    }

    /**
     * Called once the request is done (delivered or dropped); the queue forgets it.
     */
    public void finish(String tag) {
        addMarker(tag);
        if (queue != null) {
            queue.finish(this);
        }
    }
}
