// Stand-in for Volley's Request: the app's app.network.Request under Volley's name (the app uses
// Request.Method from here).
package com.android.volley;

public abstract class Request<T> extends app.network.Request<T> {
    public Request(String url, app.network.Response.ErrorListener errorListener) {
        super(url, errorListener);
    }
}
