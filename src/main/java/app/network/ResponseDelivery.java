/*
 * Lets RequestQueue post a response for a request together with an optional runnable, which may be
 * null.
 */
package app.network;

/**
 * Hands a parsed response (or an error response) back to the request's listeners.
 */
public interface ResponseDelivery {
    void postResponse(Request<?> request, Response<?> response, Runnable runnable);
}
