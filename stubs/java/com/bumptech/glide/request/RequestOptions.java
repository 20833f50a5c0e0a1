// Stand-in for Glide's RequestOptions: the stand-in keeps no memory or disk cache, so skipping the
// memory cache, autoClone and the disk strategy leave the request as it is.
package com.bumptech.glide.request;

import com.bumptech.glide.load.engine.DiskCacheStrategy;

public class RequestOptions {
    public static RequestOptions skipMemoryCacheTrueOptions;

    public RequestOptions skipMemoryCache(boolean skip) {
        return this;
    }

    public RequestOptions autoClone() {
        return this;
    }

    public static RequestOptions diskCacheStrategyOf(DiskCacheStrategy strategy) {
        return new RequestOptions();
    }
}
