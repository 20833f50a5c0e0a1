// Stand-in for Volley's JsonObjectRequest: a request of the app's app.network layer whose answer
// is a JSONObject, cached by the response's cache headers. The app only sends GETs without a body (null).
package com.android.volley.toolbox;

import app.network.NetworkResponse;
import app.network.ParseError;
import app.network.Response;
import app.network.requests.CacheRequest;
import core.net.HttpUtils;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class JsonObjectRequest extends CacheRequest<JSONObject> {

    public JsonObjectRequest(int method, String url, JSONObject jsonRequest,
                             Response.Listener<JSONObject> listener, Response.ErrorListener errorListener) {
        super(url, listener, errorListener);
    }

    @Override
    public Response<JSONObject> parseNetworkResponse(NetworkResponse response) {
        try {
            String json = new String(response.data, HttpUtils.parseCharset(response.headers, "utf-8"));
            return Response.success(new JSONObject(json), HttpUtils.parseCacheHeaders(response));
        } catch (UnsupportedEncodingException | JSONException e) {
            return Response.error(new ParseError(e));
        }
    }
}
