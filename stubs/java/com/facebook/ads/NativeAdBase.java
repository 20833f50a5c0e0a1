// Stand-in for the Audience Network SDK's native ad base: the placeholder creative's texts and the
// views registered for clicks (each click reports onAdClicked).
package com.facebook.ads;

import android.view.View;

import java.util.ArrayList;
import java.util.List;

public abstract class NativeAdBase extends PlaceholderAd {
    private final List<View> clickViews = new ArrayList<>();

    NativeAdBase(String placementId) {
        super(placementId);
    }

    public void setAdListener(NativeAdListener listener) {
        this.listener = listener;
    }

    public String getAdvertiserName() {
        return "Ad: " + placement;
    }

    public String getAdBodyText() {
        return "Placeholder ad for " + placement;
    }

    public String getAdSocialContext() {
        return "Placeholder ad";
    }

    public boolean hasCallToAction() {
        return true;
    }

    public String getAdCallToAction() {
        return "Learn more";
    }

    public String getSponsoredTranslation() {
        return "Sponsored";
    }

    /**
     * Never reports onLoggingImpression, unlike the SDK, which reports it when the registered view
     * shows on screen.
     */
    void register(List<View> views) {
        unregisterView();
        for (View v : views)
            v.setOnClickListener(x -> {
                if (listener != null)
                    listener.onAdClicked(this);
            });
        clickViews.addAll(views);
    }

    public void unregisterView() {
        for (View v : clickViews)
            v.setOnClickListener(null);
        clickViews.clear();
    }

    @Override
    public void destroy() {
        unregisterView();
        super.destroy();
    }
}
