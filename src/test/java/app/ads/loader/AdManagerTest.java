/*
 * Drives the ad screens and the interstitial logic of AdManager through real activities. setUp
 * clears AdManager's static ad and listener, which would otherwise carry over between tests.
 * page() switches the pager and returns the created fragment's view. The interstitial test moves
 * lastShownTime to either side of the delay and checks when the ad is shown, consumed and
 * reloaded, and which listener is told.
 */
package app.ads.loader;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import com.facebook.ads.AdOptionsView;
import com.facebook.ads.InterstitialAd;
import com.google.firebase.Timestamp;
import com.ixvelia.omega_fortnitechallengeguide.DetailsActivity;
import com.ixvelia.omega_fortnitechallengeguide.MainActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import app.Host;
import app.ui.ShopFragment;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class AdManagerTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        AdManager.interstitialAd = null;
        AdManager.InterstitialListener.dismissListener = null;
    }

    /**
     * setCurrentItem alone does not build the fragment's view; the 100 ms idle lets the pager
     * create it before mView is read.
     */
    static View page(MainActivity main, int i) {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(i);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        return main.fragmentCache.get(i).mView;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    @Test
    public void screensShowBannerAndNativeAdsWithClickRegistration() throws Exception {
        MainActivity main = Host.main();
        ViewGroup banner = page(main, 0).findViewById(R.id.topFragmentBanner);
        // The banner's text sits in the first child of the container's first child, and carries
        // the placement name.
        assertEquals("Ad: omega_top_banner", ((TextView) ((ViewGroup) banner.getChildAt(0)).getChildAt(0)).getText().toString());

        ViewGroup nativeBanner = page(main, 1).findViewById(R.id.shopFragmentNative);
        View ad = nativeBanner.getChildAt(0);
        assertEquals("Ad: omega_shop_native_banner", text(ad, R.id.native_ad_title));
        assertEquals("Learn more", text(ad, R.id.native_ad_call_to_action));
        assertEquals(View.VISIBLE, ad.findViewById(R.id.native_ad_call_to_action).getVisibility());
        assertEquals("Sponsored", text(ad, R.id.native_ad_sponsored_label));
        ViewGroup choices = ad.findViewById(R.id.ad_choices_container);
        // Exactly one child is expected in the choices container, which would catch an
        // AdOptionsView being added twice.
        assertEquals(1, choices.getChildCount());
        assertTrue(choices.getChildAt(0) instanceof AdOptionsView);
        assertTrue(ad.findViewById(R.id.native_ad_call_to_action).hasOnClickListeners());

        View search = page(main, 2);
        ad = ((ViewGroup) search.findViewById(R.id.searchFragmentNative)).getChildAt(0);
        assertEquals("Ad: omega_search_native", text(ad, R.id.native_ad_title));
        assertEquals("Placeholder ad for omega_search_native", text(ad, R.id.native_ad_body));
        assertEquals("Placeholder ad", text(ad, R.id.native_ad_social_context));
        assertEquals(1, ((ViewGroup) search.findViewById(R.id.ad_choices_container)).getChildCount());
        // Only some views are registered for clicks: the body has no listener, while a click on
        // the title reaches the fragment's log below.
        assertFalse(ad.findViewById(R.id.native_ad_body).hasOnClickListeners());
        ad.findViewById(R.id.native_ad_title).performClick();
        assertTrue(ShadowLog.getLogsForTag("SearchFragmentNative").stream()
                .anyMatch(l -> l.msg.equals("Native ad clicked!")));
    }

    static DetailsActivity details() {
        // DetailsActivity is started with a ParentChallenge extra, and its resume is what tries to
        // show the interstitial here.
        return Robolectric.buildActivity(DetailsActivity.class, new Intent().putExtra("ParentChallenge", "Week 1"))
                .setup().get();
    }

    /** A screen that waits for the interstitial. */
    public static class Waiting extends android.app.Activity implements AdManager.DismissListener {
        int told;

        @Override
        public void onAdDismissed() {
            told++;
        }
    }

    @Test
    public void interstitialAtMostOncePerDelayReloadedAndListenerToldEitherWay() throws Exception {
        MainActivity main = Host.main(); // its resume loads the interstitial
        ShopFragment shop = (ShopFragment) main.fragmentCache.get(1);
        // Kept so the checks can see whether this same ad object gets consumed.
        InterstitialAd first = AdManager.interstitialAd;
        assertTrue(first.isAdLoaded());
        Waiting waiting = Robolectric.buildActivity(Waiting.class).get();

        // 10 s after the last show (the delay is 30 s): skipped, the caller told at once
        long now = Timestamp.now().getSeconds();
        // lastShownTime is in seconds, the same unit as Timestamp.getSeconds.
        AdManager.lastShownTime = now - 10;
        AdManager.showInterstitial(waiting, null);
        assertEquals(1, waiting.told);
        assertNull(AdManager.InterstitialListener.dismissListener);
        assertTrue(first.isAdLoaded());
        assertEquals(now - 10, (long) AdManager.lastShownTime);

        // 31 s after: shown by the challenge screen, which waits for nothing, so the listener an
        // earlier caller left is let go untold
        AdManager.lastShownTime = now - 31;
        AdManager.InterstitialListener.dismissListener = shop;
        details();
        assertFalse(first.isAdLoaded());
        assertTrue(AdManager.lastShownTime >= now);
        // Lets the dismissal and the reload it starts run on the main looper.
        Host.settle(100);
        assertNull(shadowOf(main).getNextStartedActivity());
        assertNull(AdManager.InterstitialListener.dismissListener);

        // shown again, reloaded after that dismissal: the caller told when it is dismissed
        AdManager.lastShownTime = now - 31;
        // Read after the reload, so it is the ad loaded since that dismissal.
        InterstitialAd shown = AdManager.interstitialAd;
        assertTrue(shown.isAdLoaded());
        AdManager.showInterstitial(waiting, null);
        assertFalse(shown.isAdLoaded());
        Host.settle(100);
        // 2 counts the skipped call above plus this dismissal.
        assertEquals(2, waiting.told);

        // the challenge screen's repeat shows the one loaded at its resume; after dismissal it is
        // loaded again
        InterstitialAd second = AdManager.interstitialAd;
        AdManager.lastShownTime = now - 31;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(20));
        assertTrue(AdManager.lastShownTime >= now);
        // The reload after this dismissal reuses the same InterstitialAd object, loaded again.
        assertSame(second, AdManager.interstitialAd);
        assertTrue(second.isAdLoaded());
    }
}
