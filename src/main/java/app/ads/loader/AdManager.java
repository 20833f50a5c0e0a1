package app.ads.loader;

import android.app.Activity;
import android.content.Context;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.fragment.app.Fragment;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.AdIconView;
import com.facebook.ads.AdOptionsView;
import com.facebook.ads.AdSize;
import com.facebook.ads.AdView;
import com.facebook.ads.InterstitialAd;
import com.facebook.ads.InterstitialAdListener;
import com.facebook.ads.MediaView;
import com.facebook.ads.NativeAd;
import com.facebook.ads.NativeAdLayout;
import com.facebook.ads.NativeAdListener;
import com.facebook.ads.NativeBannerAd;
import com.google.firebase.Timestamp;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.util.ArrayList;
import java.util.List;

public class AdManager
{
    public static InterstitialAd interstitialAd;
    public static InterstitialListener interstitialListener = new InterstitialListener();
    /**
     * Starts 30 below the current Timestamp's seconds, so the gap check in showInterstitial already
     * passes when the configured delay is 30 or less. With a delay of 45, the first show waits for
     * another 15.
     */
    public static Long lastShownTime = Timestamp.now().getSeconds() - 30L;

    /**
     * Shows the shared interstitial only if it is loaded, still valid, and at least
     * "InterstitialAdDelay" has passed since the last show. Otherwise the dismiss callback fires
     * at once, so callers can put their follow-up work in onAdDismissed for both outcomes.
     */
    public static void showInterstitial(Activity activity, Fragment Unused)
    {
        // This runs before the check so both branches notify this activity. An activity that does
        // not implement DismissListener clears the previous listener.
        interstitialListener.setDismissListener(activity);

        // Check if interstitial ad has loaded, then show it
        if (interstitialAd != null && interstitialAd.isAdLoaded() && !interstitialAd.isAdInvalidated() && Timestamp.now().getSeconds() - lastShownTime >= FirebaseRemoteConfig.getInstance().getLong("InterstitialAdDelay"))
        {
            interstitialAd.show();
            // This is updated only when an ad is actually shown. With delay 60, last show 100 and
            // now 150, the gap is 50, so the ad is skipped and lastShownTime stays 100.
            lastShownTime = Timestamp.now().getSeconds();
        }

            // Ad not available
        else if (interstitialListener.dismissListener != null)
            interstitialListener.takeDismissListener().onAdDismissed();
    }

    /**
     * containerId must name a LinearLayout inside view. Every call adds another AdView without
     * removing earlier ones.
     */
    public static void loadBannerAd(final View view, String placementId, int containerId)
    {
        // Instantiate an AdView object.
        AdView adView = new AdView(view.getContext(), placementId, AdSize.BANNER_HEIGHT_50);

        // Find the Ad Container
        LinearLayout adContainer = view.findViewById(containerId);

        // Add the ad view to your activity layout
        adContainer.addView(adView);

        // Request an ad
        adView.loadAd();
    }

    /**
     * This replaces the shared interstitialAd, which showInterstitial and the reload after
     * dismissal both use.
     */
    public static void loadInterstitialAd(Context context)
    {
        // Instantiate an InterstitialAd object.
        interstitialAd = new InterstitialAd(context, "YOUR_INTERSTITIAL_PLACEMENT_ID");

        // Set listeners for the Interstitial Ad
        InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build();

        // Load an ad
        interstitialAd.loadAd(loadAdConfig);
    }

    /**
     * A fresh NativeAd is created per call, and the container is filled only from onAdLoaded.
     */
    public static void loadNativeAd(final NativeAd nativeAd, final View view, String placementId, final int containerId)
    {
        // create the ad
        final NativeAd _nativeAd = new NativeAd(view.getContext(), placementId);

        // set the listener
        _nativeAd.setAdListener(new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
                // Native ad finished downloading all assets
                Log.d("SearchFragmentNative", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Native ad failed to load
                Log.d("SearchFragmentNative", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Native ad is loaded and ready to be displayed
                Log.d("SearchFragmentNative", "Native ad is loaded and ready to be displayed!");
                // Callbacks for any ad other than the one created in this call are ignored.
                if (_nativeAd == null || _nativeAd != ad)
                    return;

                // An invalidated ad is not rendered.
                if (_nativeAd.isAdInvalidated())
                    return;

                // Inflate Native Ad into Container
                inflateAd(_nativeAd, view, containerId);
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                // Native ad clicked
                Log.d("SearchFragmentNative", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Native ad impression
                Log.d("SearchFragmentNative", "Native ad impression logged!");
            }
        });

        // Request an ad
        _nativeAd.loadAd();
    }

    /**
     * Populate the given UI element with the ad
     *
     * @param nativeAdBase the loaded native ad
     * @param view         the view holding the ad container
     * @param containerId  id of the NativeAdLayout container
     */
    private static void inflateAd(NativeAd nativeAdBase, View view, int containerId)
    {
        // unregister any old view from native ad
        nativeAdBase.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = view.findViewById(containerId);
        // Inflating with the container as parent but attachToRoot false gives the root layout
        // params from NativeAdLayout, and addView then attaches it.
        LayoutInflater inflater = LayoutInflater.from(view.getContext());
        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fan_search_fragment_banner, nativeAdLayout, false);
        // The container is not cleared, so a second load into the same container stacks a second
        // ad view.
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        LinearLayout adChoicesContainer = view.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(view.getContext(), nativeAdBase, nativeAdLayout);
        // Clearing first keeps at most one AdOptionsView in the choices container when an ad is
        // rendered again.
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata
        AdIconView nativeAdIcon = adView.findViewById(R.id.native_ad_icon);
        // Every id looked up here must exist in fan_search_fragment_banner, otherwise the lookup
        // returns null and the setText calls below throw.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        MediaView nativeAdMedia = adView.findViewById(R.id.native_ad_media);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView nativeAdBody = adView.findViewById(R.id.native_ad_body);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdTitle.setText(nativeAdBase.getAdvertiserName());
        nativeAdBody.setText(nativeAdBase.getAdBodyText());
        nativeAdSocialContext.setText(nativeAdBase.getAdSocialContext());
        // INVISIBLE rather than GONE keeps the button's space, so the layout does not shift
        // between ads with and without a call to action.
        nativeAdCallToAction.setVisibility(nativeAdBase.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdCallToAction.setText(nativeAdBase.getAdCallToAction());
        sponsoredLabel.setText(nativeAdBase.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        // Only the title and the button take clicks; the body, social context and sponsored label
        // do not.
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        nativeAdBase.registerViewForInteraction(
                adView,
                nativeAdMedia,
                nativeAdIcon,
                clickableViews);
    }

    public static void loadNativeBannerAd(final NativeBannerAd nativeBannerAd, final View view, String placementId, final int containerId)
    {
        // create the ad
        final NativeBannerAd _nativeBannerAd = new NativeBannerAd(view.getContext(), placementId);

        // set the listener
        _nativeBannerAd.setAdListener(new NativeAdListener()
        {
            @Override
            public void onMediaDownloaded(Ad ad)
            {
                // Native ad finished downloading all assets
                Log.d("MediaLoaded", "Native ad finished downloading all assets.");
            }

            @Override
            public void onError(Ad ad, AdError adError)
            {
                // Native ad failed to load
                Log.d("AdError", "Native ad failed to load: " + adError.getErrorMessage());
            }

            @Override
            public void onAdLoaded(Ad ad)
            {
                // Native ad is loaded and ready to be displayed
                Log.d("AdLoaded", "Native ad is loaded and ready to be displayed!");
                if (_nativeBannerAd == null || _nativeBannerAd != ad)
                    return;

                if (_nativeBannerAd.isAdInvalidated())
                    return;

                inflateNativeBannerAd(_nativeBannerAd, view, containerId);
            }

            @Override
            public void onAdClicked(Ad ad)
            {
                // Native ad clicked
                Log.d("AdClicked", "Native ad clicked!");
            }

            @Override
            public void onLoggingImpression(Ad ad)
            {
                // Native ad impression
                Log.d("AdImpression", "Native ad impression logged!");
            }
        });

        // Request an ad
        _nativeBannerAd.loadAd();
    }

    /**
     * This follows the same flow as inflateAd with fan_native_banner, but here the choices
     * container is looked up inside the inflated adView and must be a RelativeLayout.
     */
    private static void inflateNativeBannerAd(NativeBannerAd nativeBannerAd, View view, int adContainer)
    {
        // Unregister last ad
        nativeBannerAd.unregisterView();

        // Add the Ad view into the ad container.
        NativeAdLayout nativeAdLayout = view.findViewById(adContainer);

        LayoutInflater inflater = LayoutInflater.from(view.getContext());

        // Inflate the Ad view.
        LinearLayout adView = (LinearLayout) inflater.inflate(R.layout.fan_native_banner, nativeAdLayout, false);
        nativeAdLayout.addView(adView);

        // Add the AdOptionsView
        RelativeLayout adChoicesContainer = adView.findViewById(R.id.ad_choices_container);
        AdOptionsView adOptionsView = new AdOptionsView(view.getContext(), nativeBannerAd, nativeAdLayout);
        adChoicesContainer.removeAllViews();
        adChoicesContainer.addView(adOptionsView, 0);

        // Create native UI using the ad metadata.
        TextView nativeAdTitle = adView.findViewById(R.id.native_ad_title);
        TextView nativeAdSocialContext = adView.findViewById(R.id.native_ad_social_context);
        TextView sponsoredLabel = adView.findViewById(R.id.native_ad_sponsored_label);
        AdIconView nativeAdIconView = adView.findViewById(R.id.native_icon_view);
        Button nativeAdCallToAction = adView.findViewById(R.id.native_ad_call_to_action);

        // Set the Text.
        nativeAdCallToAction.setText(nativeBannerAd.getAdCallToAction());
        nativeAdCallToAction.setVisibility(nativeBannerAd.hasCallToAction() ? View.VISIBLE : View.INVISIBLE);
        nativeAdTitle.setText(nativeBannerAd.getAdvertiserName());
        nativeAdSocialContext.setText(nativeBannerAd.getAdSocialContext());
        sponsoredLabel.setText(nativeBannerAd.getSponsoredTranslation());

        // Register the Title and CTA button to listen for clicks.
        List<View> clickableViews = new ArrayList<>();
        clickableViews.add(nativeAdTitle);
        clickableViews.add(nativeAdCallToAction);
        // The banner variant takes an icon view only, with no MediaView.
        nativeBannerAd.registerViewForInteraction(adView, nativeAdIconView, clickableViews);
    }

    /**
     * Activities implement this to continue once an interstitial closes or is skipped.
     */
    public static interface DismissListener
    {
        public void onAdDismissed();
    }

    // Reloads the interstitial after it is dismissed and notifies the registered activity
    public static class InterstitialListener implements InterstitialAdListener
    {
        /**
         * Because this is static, one listener is shared by all callers. It holds the activity of
         * the last showInterstitial call until that activity is told.
         */
        public static DismissListener dismissListener;

        public void setDismissListener(Activity activity)
        {
            dismissListener = activity instanceof DismissListener ? (DismissListener) activity : null;
        }

        /** The listener to tell, let go so that no finished activity stays held here. */
        DismissListener takeDismissListener()
        {
            DismissListener listener = dismissListener;
            dismissListener = null;
            return listener;
        }

        /**
         * The reload comes before notifying, so the next ad is already requested when the activity
         * continues.
         */
        @Override
        public void onInterstitialDismissed(Ad ad)
        {
            // Load a new Interstitial Ad
            InterstitialAd.InterstitialLoadAdConfig loadAdConfig = interstitialAd.buildLoadAdConfig().withAdListener(interstitialListener).build();
            interstitialAd.loadAd(loadAdConfig);

            if (dismissListener != null)
                takeDismissListener().onAdDismissed();
        }

        /**
         * Nothing retries here, so interstitialAd stays unloaded and showInterstitial keeps taking
         * the dismiss branch until a later load succeeds.
         */
        @Override
        public void onError(Ad ad, AdError adError)
        {
            // Ad error callback
            Log.d("Ad", "Error " + adError.getErrorMessage());
        }

        @Override
        public void onAdLoaded(Ad ad)
        {
            // Interstitial ad is loaded and ready to be displayed
        }

        @Override
        public void onAdClicked(Ad ad)
        {
            // Ad clicked callback
        }

        @Override
        public void onLoggingImpression(Ad ad)
        {
            // Ad impression logged callback
        }

        @Override
        public void onInterstitialDisplayed(Ad ad)
        {
        }
    }
}
