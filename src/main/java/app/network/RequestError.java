/*
 * The failure type that travels through Response.error. One constructor keeps the failed HTTP
 * response and uses its status as the message; the other wraps a cause and leaves networkResponse
 * null.
 */
package app.network;

/**
 * A failed request: a transport failure, a bad status or a parse failure.
 */
public class RequestError extends Exception {
    public final NetworkResponse networkResponse;

    public RequestError(NetworkResponse response) {
        // For example, status 404 gives the message "HTTP 404".
        super("HTTP " + response.statusCode);
        networkResponse = response;
    }

    public RequestError(Throwable cause) {
        super(cause);
        networkResponse = null;
    }
}
