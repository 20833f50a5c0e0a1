package app.network.requests;

import app.network.Request;
import app.network.Response;

import java.nio.charset.StandardCharsets;

/**
 * A request with a success listener and an optional text body; the base of the JSON requests.
 */
public abstract class CacheRequest<T> extends Request<T> {
    public final Object listenerLock = new Object();
    public Response.Listener<T> listener;
    public final String requestBody;

    public CacheRequest(int method, String url, String requestBody, Response.Listener<T> listener,
                        Response.ErrorListener errorListener) {
        super(method, url, errorListener);
        this.requestBody = requestBody;
        this.listener = listener;
    }

    @Override
    public void cancel() {
        super.cancel();
        synchronized (listenerLock) {
            listener = null;
        }
    }

    @Override
    public byte[] getBody() {
        return requestBody == null ? null : requestBody.getBytes(StandardCharsets.UTF_8);
    }

    @Override
    public String getBodyContentType() {
        return "application/json; charset=utf-8";
    }
}
