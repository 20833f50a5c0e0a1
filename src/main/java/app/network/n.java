package app.network;

/**
 * The response body could not be parsed.
 */
public class n extends RequestError {
    public n(Throwable cause) {
        super(cause);
    }
}
