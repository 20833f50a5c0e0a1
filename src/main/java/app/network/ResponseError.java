/*
 * Error type built from a NetworkResponse whose message is the parent's, unchanged.
 */
package app.network;

public class ResponseError extends RequestError {

    public ResponseError(NetworkResponse response) {
        super(response);
    }

    @Override
    public String getMessage() {
        return super.getMessage();
    }
}
