/*
 * Checks the launch screen, the main screen's tabs, drawer and remote-config-driven controls, and
 * the map screen, all through Robolectric. texts() flattens a view tree to its strings.
 * assertShows() compares the shown content view with a fresh inflation of a layout by root class
 * and text sequence; the settings tests reuse it. iconOf() reads which drawable resource a tab's
 * icon came from, which is how selected and unselected tabs are told apart. Each test starts from
 * Host.fresh().
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.PopupWindow;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;
import androidx.viewpager.widget.ViewPager;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;

import app.Host;
import app.ui.NewsFragment;
import app.ui.SearchFragment;
import app.ui.SettingsFragment;
import app.ui.ShopFragment;
import app.ui.TopFragment;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class LaunchAndMainTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    /** The texts of a view tree, in order. */
    static List<String> texts(View v) {
        List<String> out = new ArrayList<>();
        // Depth-first with the parent before its children, so the list order follows the layout's
        // nesting.
        if (v instanceof TextView) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) out.addAll(texts(((ViewGroup) v).getChildAt(i)));
        }
        return out;
    }

    /** Asserts that the activity shows the given layout (same view classes and texts). */
    static void assertShows(Activity a, int layout) {
        // Child 0 of the content frame is the root of the layout the activity set.
        View shown = ((ViewGroup) a.findViewById(android.R.id.content)).getChildAt(0);
        View fresh = LayoutInflater.from(a).inflate(layout, null);
        // Only the root's class is compared; deeper views count only through the texts their
        // TextViews yield.
        assertEquals(fresh.getClass(), shown.getClass());
        assertEquals(texts(fresh), texts(shown));
    }

    static int iconOf(MainActivity main, int tab) {
        // Each tab view is a ViewGroup whose first child is the icon ImageView.
        ImageView icon = (ImageView) ((ViewGroup) main.tabLayout.getChildAt(tab)).getChildAt(0);
        // Returns the resource id the drawable was created from, so selected and unselected
        // variants compare as plain ints.
        return shadowOf(icon.getDrawable()).getCreatedFromResId();
    }

    @Test
    public void launchSignsInAnonymouslyAndOpensMainAfterDelay() {
        Activity launcher = Robolectric.buildActivity(LauncherActivity.class).setup().get();
        assertShows(launcher, R.layout.activity_launcher);
        // With no user at start, setup signs in anonymously before any delay has passed.
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());
        // Nothing has started after 1400 ms, but MainActivity has after 1500 ms, so the launch
        // delay lies between the two.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1400));
        assertEquals(null, shadowOf(launcher).getNextStartedActivity());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent next = shadowOf(launcher).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());

        // A signed-in user is kept (reloaded), no anonymous sign-in replaces it.
        FirebaseUser user = new FirebaseUser("uid-kept", false);
        FirebaseAuth.getInstance().currentUser = user;
        Robolectric.buildActivity(LauncherActivity.class).setup();
        // assertSame proves that the same object stays, not a replacement with the same uid.
        assertSame(user, FirebaseAuth.getInstance().getCurrentUser());
    }

    @Test
    public void mainShowsFivePagesTabsDrawerAndBattlePass() throws Exception {
        MainActivity main = Host.main();
        Class<?>[] pages = {TopFragment.class, ShopFragment.class, SearchFragment.class,
                NewsFragment.class, SettingsFragment.class};
        assertEquals(5, main.tabLayout.getTabCount());
        // fragmentCache holds the pages in tab order, so index i must hold the ith page class.
        for (int i = 0; i < 5; i++) assertEquals(pages[i], main.fragmentCache.get(i).getClass());
        assertEquals(R.drawable.selected_home_icon, iconOf(main, 0));

        // Clicking a tab moves the pager and swaps icons: the new tab gets its selected drawable
        // and the old tab reverts to its plain one.
        main.tabLayout.getChildAt(2).performClick();
        ViewPager pager = main.findViewById(R.id.viewpager);
        assertEquals(2, pager.getCurrentItem());
        assertEquals(R.drawable.selected_search_icon, iconOf(main, 2));
        assertEquals(R.drawable.ic_home_icon, iconOf(main, 0));

        // Remote config defaults come from the XML resource.
        FirebaseRemoteConfig config = FirebaseRemoteConfig.getInstance();
        // There are 16 defaults in the XML; adding or removing one changes this count.
        assertEquals(16, config.defaultConfigsCache.container.configsJson.length());
        assertEquals("OMEGA", config.getString("CreatorCode"));
        assertEquals(30, config.getLong("InterstitialAdDelay"));
        assertTrue(config.getBoolean("enable_login"));
        // enable_login defaults to true, so the sign-in button is visible.
        assertEquals(View.VISIBLE, main.signInButton.getVisibility());

        DrawerLayout drawer = main.findViewById(R.id.main_activity_drawer);
        ViewGroup toolbar = main.findViewById(R.id.toolbar);
        View toggle = null;
        // The drawer toggle is found as the toolbar's ImageButton; if there are several, the last
        // one is taken.
        for (int i = 0; i < toolbar.getChildCount(); i++) {
            if (toolbar.getChildAt(i) instanceof ImageButton) toggle = toolbar.getChildAt(i);
        }
        toggle.performClick();
        assertTrue(drawer.isDrawerOpen(Gravity.START));
        // Back with the drawer open closes the drawer instead of finishing the activity.
        main.onBackPressed();
        assertFalse(drawer.isDrawerOpen(Gravity.START));
        assertFalse(main.isFinishing());

        main.battlepassButton.performClick();
        assertEquals(BattlepassActivity2.class.getName(),
                shadowOf(main).getNextStartedActivity().getComponent().getClassName());
    }

    @Test
    public void destinationOpensItsTab() {
        // Each row pairs the tab index a destination opens with the selected icon that tab must
        // show.
        int[][] cases = {{1, R.drawable.selected_shop_icon}, {3, R.drawable.selected_news_icon}};
        String[] names = {"shop", "news"};
        for (int c = 0; c < 2; c++) {
            Intent intent = new Intent().putExtra("Destination", names[c]);
            MainActivity main = Robolectric.buildActivity(MainActivity.class, intent).setup().get();
            int tab = cases[c][0];
            assertEquals(tab, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
            for (int i = 0; i < 5; i++) {
                // Every other tab must keep its unselected icon from tabIcons.
                assertEquals(i == tab ? cases[c][1] : main.tabIcons[i], iconOf(main, i));
            }
        }
        MainActivity other = Robolectric.buildActivity(MainActivity.class,
                new Intent().putExtra("Destination", "elsewhere")).setup().get();
        // An unknown destination leaves the pager on tab 0, and tab 1 keeps its plain icon.
        assertEquals(0, ((ViewPager) other.findViewById(R.id.viewpager)).getCurrentItem());
        assertEquals(R.drawable.ic_shop_icon, iconOf(other, 1));
    }

    @Test
    public void loginDisabledHidesSignInAndSquadUp() throws Exception {
        // Sets enable_login to false. The button hides only once that value arrives, so the test
        // waits with Host.until before asserting.
        Host.config("{\"enable_login\":\"false\"}");
        MainActivity main = Host.main();
        Host.until(() -> main.signInButton.getVisibility() == View.GONE);
        assertEquals(View.GONE, main.signInButton.getVisibility());
        // a signed-in user's squad-up button, shown at start, goes once the fetch completes
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-google", false);
        MainActivity signedIn = Host.main();
        Host.until(() -> signedIn.squadUpButton.getVisibility() == View.GONE);
        assertEquals(View.GONE, signedIn.squadUpButton.getVisibility());
    }

    @Test
    public void drawerPingReportsEveryLocation() throws Exception {
        MainActivity main = Host.main();
        View header = ((com.google.android.material.navigation.NavigationView)
                main.findViewById(R.id.drawer_navigation)).getHeaderView(0);
        View button = header.findViewById(R.id.drawer_ping);
        // A ping disables the button at once, and label 18 already reads Pinging.
        button.performClick();
        assertFalse(button.isClickable());
        assertEquals("Pinging", main.locationViews[18].getText().toString());
        // Polls up to 300 times at 100 ms, about 30 s, until the button is clickable again, which
        // marks the end of the run.
        for (int i = 0; i < 300 && !button.isClickable(); i++) Host.settle(100);
        assertTrue(button.isClickable());
        for (TextView label : main.locationViews) {
            String t = label.getText().toString();
            // Each label must end as either error or a number followed by ms and a newline, so a
            // label stuck at Pinging fails here.
            assertTrue(t, t.equals("error") || t.matches("[0-9.]+ ms\\n"));
        }
        // Location 0 must have succeeded, not just finished.
        assertTrue(main.locationViews[0].getText().toString().endsWith(" ms\n"));

        header.findViewById(R.id.infoButton).performClick();
        PopupWindow tip = shadowOf(main.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("Latency is an estimate, actual ping might differ",
                ((TextView) tip.getContentView()).getText().toString());
    }

    @Test
    public void gameMapShowsItsLayout() {
        Activity map = Robolectric.buildActivity(GameMapActivity.class).setup().get();
        assertShows(map, R.layout.activity_game_map);
    }
}
