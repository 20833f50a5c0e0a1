// Stand-in for the Audience Network SDK: loading shared by the banner, full-screen and native ads. No
// network: a load fills at once on the main looper with a placeholder creative, unless the system
// property stubs.ads.nofill is true, when the listener gets the no-fill error (1001).
package com.facebook.ads;

import android.os.Handler;
import android.os.Looper;

abstract class PlaceholderAd implements Ad {
    final String placement;
    AdListener listener;
    boolean loaded;
    boolean destroyed;

    PlaceholderAd(String placement) {
        this.placement = placement;
    }

    static void post(Runnable r) {
        new Handler(Looper.getMainLooper()).post(r);
    }

    public void loadAd() {
        post(() -> {
            if (destroyed)
                return;
            if (Boolean.getBoolean("stubs.ads.nofill")) {
                if (listener != null)
                    listener.onError(this, new AdError(AdError.NO_FILL_ERROR_CODE, "No fill"));
                return;
            }
            loaded = true;
            filled();
            if (listener != null)
                listener.onAdLoaded(this);
        });
    }

    // What a fill shows at once: nothing, but for the banner (full-screen and native ads show on
    // show() or when bound).
    void filled() {
    }

    // A full-screen ad's show(): once loaded, its two callbacks run in order on the main looper.
    <L> boolean show(java.util.function.Consumer<L> first, java.util.function.Consumer<L> then) {
        if (!loaded)
            return false;
        loaded = false;
        // No onLoggingImpression is reported on show, unlike the SDK, which reports the impression
        // when the ad appears.
        post(() -> {
            if (listener != null)
                first.accept((L) listener);
        });
        post(() -> {
            if (listener != null)
                then.accept((L) listener);
        });
        return true;
    }

    public boolean isAdLoaded() {
        return loaded;
    }

    public boolean isAdInvalidated() {
        return destroyed;
    }

    public void destroy() {
        destroyed = true;
        loaded = false;
        listener = null;
    }
}
