// Stand-in for Glide's DiskCacheStrategy; DATA is the strategy the app asks for.
package com.bumptech.glide.load.engine;

public class DiskCacheStrategy {
    public static final DiskCacheStrategy DATA = new DiskCacheStrategy();
}
