package app.ui;

import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvelia.omega_fortnitechallengeguide.DetailsActivity;

import app.ads.loader.AdManager;

/**
 * Each run shows the interstitial again and posts a fresh AdRepeater. The delay is read again
 * every time, so a changed value applies from the next post.
 */
public class AdRepeater implements Runnable {
    public final DetailsActivity activity;

    public AdRepeater(DetailsActivity activity){
        this.activity = activity;
    }


    @Override
    public void run() {
        AdManager.showInterstitial(activity, null);
        // Reschedule with the remotely configured delay
        activity.handler.postDelayed(new AdRepeater(activity), FirebaseRemoteConfig.getInstance().getLong("InterstitialChallengeAdDelay"));
    }
}
