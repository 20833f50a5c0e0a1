/*
 * Holds one HTTP answer as a status code, the body bytes and a header map, which RequestQueue
 * builds either from a live connection or from a cache entry.
 */
package app.network;

import java.util.Map;

/**
 * The raw answer of a request: status, body bytes and headers (names case-insensitive).
 */
public class NetworkResponse {
    public final int statusCode;
    public final byte[] data;
    public final Map<String, String> headers;

    public NetworkResponse(int statusCode, byte[] data, Map<String, String> headers) {
        this.statusCode = statusCode;
        this.data = data;
        this.headers = headers;
    }
}
