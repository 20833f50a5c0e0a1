/*
 * Wraps a parsing failure as a RequestError, with no network response attached.
 */
package app.network;

/**
 * The response body could not be parsed.
 */
public class ParseError extends RequestError {
    public ParseError(Throwable cause) {
        super(cause);
    }
}
