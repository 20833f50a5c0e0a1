/*
 * Opens the settings page of the main screen and checks its version label, the two links that
 * start the privacy and terms screens, and the bug-report mail intent with its fallback toast.
 * Each started intent is built into its activity and compared with the expected layout through
 * LaunchAndMainTest.assertShows.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SettingsTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    @Test
    public void settingsShowsVersionAndOpensPagesAndBugReport() throws Exception {
        MainActivity main = Host.main();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(4);
        // The page's view is read from fragmentCache index 4 after the pager has switched to that
        // tab.
        View page = main.fragmentCache.get(4).mView;
        assertEquals("v1.0", ((TextView) page.findViewById(R.id.versionText)).getText().toString());

        // Each row pairs a link view with the layout its started screen must show, in the same
        // order as screens.
        int[][] links = {{R.id.privacyView, R.layout.activity_privacy}, {R.id.tcView, R.layout.activity_tc}};
        Class<?>[] screens = {PrivacyActivity.class, TCActivity.class};
        for (int i = 0; i < 2; i++) {
            page.findViewById(links[i][0]).performClick();
            Intent intent = shadowOf(main).getNextStartedActivity();
            assertEquals(screens[i].getName(), intent.getComponent().getClassName());
            Activity screen = Robolectric.buildActivity(screens[i].asSubclass(Activity.class), intent).setup().get();
            LaunchAndMainTest.assertShows(screen, links[i][1]);
        }

        page.findViewById(R.id.bugsView).performClick();
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        String uri = mail.getData().toString();
        // Only the part before the encoded <br is compared, because the body continues with device
        // details after that point.
        assertEquals("mailto:support%40example.com?subject=%5BBug%20Report%5D&body=Device%20Info%3A",
                uri.substring(0, uri.indexOf("%3Cbr")));

        // Without a mail app the start fails and a toast says so.
        shadowOf(main.getApplication()).checkActivities(true);
        page.findViewById(R.id.bugsView).performClick();
        assertEquals("No Email Application Found. Email us at support@example.com", ShadowToast.getTextOfLatestToast());
    }
}
