// Stand-in for the Audience Network SDK's interstitial: show() reports displayed, then dismissed.
package com.facebook.ads;

import android.content.Context;

public class InterstitialAd extends PlaceholderAd {
    /**
     * The context goes unused here, while the SDK's interstitial needs it to show the ad.
     */
    public InterstitialAd(Context context, String placementId) {
        super(placementId);
    }

    public InterstitialLoadAdConfig buildLoadAdConfig() {
        return new InterstitialLoadAdConfig();
    }

    public void loadAd(InterstitialLoadAdConfig config) {
        listener = config.listener;
        loadAd();
    }

    public boolean show() {
        return this.<InterstitialAdListener>show(l -> l.onInterstitialDisplayed(this),
                l -> l.onInterstitialDismissed(this));
    }

    // The load configuration and its builder in one.
    public static class InterstitialLoadAdConfig {
        InterstitialAdListener listener;

        public InterstitialLoadAdConfig withAdListener(InterstitialAdListener listener) {
            this.listener = listener;
            return this;
        }

        public InterstitialLoadAdConfig build() {
            return this;
        }
    }
}
