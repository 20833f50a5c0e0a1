/*
 * Adds a success listener on top of Request, guarded by its own lock. cancel first clears the base
 * error listener and then this listener, so no callback is held after cancellation.
 */
package app.network.requests;

import app.network.Request;
import app.network.Response;

/**
 * A request with a success listener; the base of the JSON requests.
 */
public abstract class CacheRequest<T> extends Request<T> {
    public final Object listenerLock = new Object();
    public Response.Listener<T> listener;

    public CacheRequest(String url, Response.Listener<T> listener, Response.ErrorListener errorListener) {
        super(url, errorListener);
        this.listener = listener;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (listenerLock) {
            listener = null;
        }
    }
}
