// Stand-in for Glide's entry point: with(context) gives a request manager for that context,
// getRetriever(context) the retriever that finds one for a view.
package com.bumptech.glide;

import android.app.Activity;
import android.content.Context;

import com.bumptech.glide.manager.RequestManagerRetriever;

public class Glide {

    /**
     * Each call makes a new manager, unlike Glide, which reuses one per activity or for the
     * application.
     */
    public static RequestManager with(Context context) {
        return new RequestManager(context);
    }

    public static RequestManager with(Activity activity) {
        return new RequestManager(activity);
    }

    public static RequestManagerRetriever getRetriever(Context context) {
        return new RequestManagerRetriever();
    }
}
