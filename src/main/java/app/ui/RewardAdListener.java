/*
 * Rewarded video callbacks that decide when the activity's post gets saved. Completing the video
 * marks it submitted and closing then saves it once, while error code 1001 during a pending submit
 * saves it without the video.
 */
package app.ui;

import com.facebook.ads.Ad;
import com.facebook.ads.AdError;
import com.facebook.ads.RewardedVideoAdListener;
import com.ixvelia.omega_fortnitechallengeguide.LFGPostActivity;

public class RewardAdListener implements RewardedVideoAdListener {
    public final LFGPostActivity activity;

    public RewardAdListener(LFGPostActivity activity){
        this.activity = activity;
    }

    @Override
    public void onError(Ad ad, AdError adError) {
        // Ad error callback
        if(adError.getErrorCode() == 1001 && activity.submitPending) {
            activity.submitted = true;
            LFGPostActivity.savePost(activity);
        }
    }

    @Override
    public void onAdLoaded(Ad ad) {
        // Ad loaded callback
    }

    @Override
    public void onAdClicked(Ad ad) {
        // Ad clicked callback
    }

    @Override
    public void onLoggingImpression(Ad ad) {
        // Ad impression logged callback
    }

    @Override
    public void onRewardedVideoCompleted() {
        // Rewarded Video View Complete
        activity.submitted = true;
    }

    @Override
    public void onRewardedVideoClosed() {
        // The Rewarded Video ad was closed
        if(activity.submitted) {
            // The flag is cleared before saving, so a later close does not save the same post
            // again.
            activity.submitted = false;
            LFGPostActivity.savePost(activity);
        }
    }
}
