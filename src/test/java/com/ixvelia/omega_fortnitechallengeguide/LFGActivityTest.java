/*
 * Exercises the looking-for-group feed. It covers how the feed is opened from the main screen for
 * a result, and how posts become cards, page in at the end of the list and refresh on a pull. It
 * also covers how sign-out, the up item, the post button and account state affect the feed. setUp
 * signs in a non-anonymous user whose id is in FirebaseAuth.VERIFIED, and each test then changes
 * currentUser, VERIFIED or the Firestore docs map directly. Among the helpers, server repoints
 * Firestore at another file, post clones an existing post with a new user and time, and pull fakes
 * a downward drag.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.ColorDrawable;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import app.Host;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LFGActivityTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        // An id in VERIFIED counts as a verified email, which the post button checks.
        FirebaseAuth.VERIFIED.add("uid-google");
        // The second argument is the anonymous flag; false gives a full account, which the feed
        // requires.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-google", false);
    }

    static LFGActivity feed() throws Exception {
        // Shown and settled so the first page of posts is bound to laid-out cards before the
        // caller reads them.
        LFGActivity a = Robolectric.buildActivity(LFGActivity.class).setup().visible().get();
        Host.settle(300);
        return a;
    }

    static RecyclerView list(LFGActivity a) {
        return a.findViewById(R.id.lfg_recyclerview);
    }

    /** The usernames on the cards, "…" for the loading row. */
    static List<String> cards(LFGActivity a) {
        List<String> out = new ArrayList<>();
        RecyclerView rv = list(a);
        for (int i = 0; i < rv.getChildCount(); i++) {
            View c = rv.getChildAt(i);
            // The loading row is the only child that is a RelativeLayout, so it is recorded as "…"
            // instead of being searched for a username.
            out.add(c instanceof RelativeLayout ? "…" : text(c, R.id.lfg_card_username));
        }
        return out;
    }

    static String text(View v, int id) {
        return ((TextView) v.findViewById(id)).getText().toString();
    }

    static int icon(View v, int id) {
        // Compares drawables by the resource the shadow says they were created from.
        return shadowOf(((ImageView) v.findViewById(id)).getDrawable()).getCreatedFromResId();
    }

    @Test
    public void squadUpShowsNewestPostsAndSignOutShowsSignIn() throws Exception {
        MainActivity main = Host.main();
        assertEquals(View.VISIBLE, main.squadUpButton.getVisibility());
        main.squadUpButton.performClick();
        // The feed is started for a result with request code 111, so the main screen can react to
        // how it closes.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(111, request.requestCode);
        assertEquals(LFGActivity.class.getName(), request.intent.getComponent().getClassName());
        LFGActivity a = Robolectric.buildActivity(LFGActivity.class, request.intent).setup().visible().get();
        Host.settle(300);
        assertEquals(List.of("Ana", "Mo", "Kira", "Zed"), cards(a));

        View ana = list(a).getChildAt(0);
        assertEquals("Brazil", text(ana, R.id.lfg_card_region));
        assertEquals("ARENA - TRIOS", text(ana, R.id.lfg_card_type));
        assertEquals("Trios tonight.", text(ana, R.id.lfg_card_message));
        assertEquals("LFG", text(ana, R.id.lfg_card_group));
        // Ages are whole days: now in seconds minus the post time, divided by 86400. A post 3 days
        // and 5 seconds old shows "3 days".
        long days = (System.currentTimeMillis() / 1000 - 1595000000L) / 86400;
        assertEquals(days + " days", text(ana, R.id.lfg_card_timestamp));
        // Each post's platform value selects its own icon, and the mic icon follows the post's mic
        // setting.
        assertEquals(R.drawable.ic_allplatform, icon(ana, R.id.lfg_card_platform_icon));
        assertEquals(R.drawable.ic_mic_on, icon(ana, R.id.lfg_card_mic_icon));
        assertNotNull(((ImageView) ana.findViewById(R.id.lfg_card_player_icon)).getDrawable());
        assertEquals("LFM", text(list(a).getChildAt(1), R.id.lfg_card_group));
        assertEquals(R.drawable.ic_phone, icon(list(a).getChildAt(1), R.id.lfg_card_platform_icon));
        assertEquals(R.drawable.ic_switch, icon(list(a).getChildAt(2), R.id.lfg_card_platform_icon));
        assertNotEquals(R.drawable.ic_mic_on, icon(list(a).getChildAt(2), R.id.lfg_card_mic_icon));
        assertEquals(R.drawable.ic_xb_active, icon(list(a).getChildAt(3), R.id.lfg_card_platform_icon));
        // a card reused for another post shows that post's group and mic
        RecyclerView.Adapter posts = list(a).getAdapter();
        RecyclerView.ViewHolder card = posts.onCreateViewHolder(list(a), 0);
        posts.onBindViewHolder(card, 1);
        posts.onBindViewHolder(card, 0);
        assertEquals("LFG", text(card.itemView, R.id.lfg_card_group));
        posts.onBindViewHolder(card, 2);
        assertEquals(R.drawable.ic_mic_off, icon(card.itemView, R.id.lfg_card_mic_icon));
        // each card one of the seven colours, never the one of the card before
        List<Integer> colours = new ArrayList<>();
        for (int c : new int[] {R.color.lfg_blue, R.color.lfg_cyan, R.color.lfg_green, R.color.lfg_pink,
                R.color.lfg_purple, R.color.lfg_red, R.color.lfg_yellow}) colours.add(a.getColor(c));
        // last starts at 0, so the first card only has to be in the palette; each later card must
        // also differ from the card above it.
        for (int i = 0, last = 0; i < 4; i++) {
            int colour = ((ColorDrawable) list(a).getChildAt(i).findViewById(R.id.lfg_card_holder).getBackground()).getColor();
            assertTrue(colours.contains(colour));
            assertNotEquals(last, colour);
            last = colour;
        }

        // Sign-out finishes the feed with result code 112233 and clears the current user.
        a.findViewById(R.id.lfg_feed_sign_out_button).performClick();
        assertTrue(a.isFinishing());
        assertEquals(112233, shadowOf(a).getResultCode());
        assertNull(FirebaseAuth.getInstance().getCurrentUser());
        // Delivering that code to the main screen swaps the squad-up button for the sign-in
        // button. After a settle the main screen holds an anonymous user.
        shadowOf(main).receiveResult(request.intent, 112233, null);
        assertEquals(View.VISIBLE, main.signInButton.getVisibility());
        assertEquals(View.GONE, main.squadUpButton.getVisibility());
        Host.settle(100);
        assertTrue(FirebaseAuth.getInstance().getCurrentUser().isAnonymous());

        // signed in again, the next feed left by home does not report a sign-out
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-google", false);
        LFGActivity again = feed();
        shadowOf(again).clickMenuItem(android.R.id.home);
        // -1 is Activity.RESULT_OK: leaving through the up item reports no sign-out.
        assertEquals(-1, shadowOf(again).getResultCode());
    }

    @Test
    public void scrollingToTheEndLoadsTheNextPageWithALoadingRow() throws Exception {
        LFGActivity a = feed();
        RecyclerView rv = list(a);
        // A large scroll reaches the end of the list, which requests the next page.
        rv.scrollBy(0, 100000);
        // laid out before the page arrives: the loading row follows the cards
        rv.measure(View.MeasureSpec.makeMeasureSpec(rv.getWidth(), View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(rv.getHeight(), View.MeasureSpec.EXACTLY));
        assertEquals(List.of("Ana", "Mo", "Kira", "Zed", "…"), cards(a));
        Host.settle(200);
        // The next page adds two cards and removes the loading row.
        assertEquals(List.of("Ana", "Mo", "Kira", "Zed", "Bluey", "Ninja42"), cards(a));
        // the next page is empty: no cards, no loading row, and no further loads
        list(a).scrollBy(0, 100000);
        Host.settle(200);
        assertEquals(6, cards(a).size());
        // An older post is added after the empty page. Scrolling to the end again must not fetch
        // it, since an empty page ends paging.
        FirebaseFirestore.getInstance().docs.put("Posts/p0", post("Old", 1500000000L));
        // The small scroll back lets the following scroll to the end count as a new scroll.
        list(a).scrollBy(0, -100);
        list(a).scrollBy(0, 100000);
        Host.settle(200);
        assertEquals(6, cards(a).size());
    }

    /** Points the Firestore stand-in at file, read afresh. */
    static void server(String file) throws Exception {
        // The property is set before the instance is cleared, so the next getInstance starts from
        // the new file.
        System.setProperty("stubs.firestore", file);
        // Clearing the private static field through reflection makes the next getInstance create a
        // new instance.
        java.lang.reflect.Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
    }

    static Map<String, Object> post(String user, long seconds) {
        // Copies p1 into a new HashMap, so the overrides leave the stored p1 untouched while the
        // clone keeps its other fields.
        Map<String, Object> p = new HashMap<>(FirebaseFirestore.getInstance().docs.get("Posts/p1"));
        p.put("username", user);
        // Timestamp takes seconds and nanoseconds; callers pass seconds since the epoch.
        p.put("timestamp", new Timestamp(seconds, 0));
        return p;
    }

    static void pull(View v) {
        long t = SystemClock.uptimeMillis();
        // A down at y 100, moves to 300 and 600, then an up at 600, all at x 100 and 1 ms apart: a
        // 500-pixel downward drag that the refresh layout takes as a pull.
        float[] ys = {100, 300, 600, 600};
        int[] actions = {MotionEvent.ACTION_DOWN, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_MOVE, MotionEvent.ACTION_UP};
        for (int i = 0; i < 4; i++) v.dispatchTouchEvent(MotionEvent.obtain(t, t + i, actions[i], 100, ys[i], 0));
    }

    @Test
    public void pullToRefreshStartsAgainFromTheNewest() throws Exception {
        LFGActivity a = feed();
        // Pages to the end first, so the refresh must replace a longer list instead of adding to
        // it.
        list(a).scrollBy(0, 100000);
        Host.settle(200);
        // Posted 90 seconds ago, which makes it newer than every other post.
        FirebaseFirestore.getInstance().docs.put("Posts/p7", post("Newest", System.currentTimeMillis() / 1000 - 90));
        // Back at the top, because SwipeRefreshLayout starts a refresh only when the list cannot
        // scroll further up.
        list(a).scrollBy(0, -100000);
        pull(a.refreshLayout);
        Host.settle(200);
        // After the refresh only the first page shows: four posts starting from the newest, with
        // the rest left for later pages.
        assertEquals(List.of("Newest", "Ana", "Mo", "Kira"), cards(a));
        // Under an hour the age is whole minutes: 90 seconds divided by 60 is 1, shown as "1 min".
        assertEquals("1 min", text(list(a).getChildAt(0), R.id.lfg_card_timestamp));
        list(a).scrollBy(0, 100000);
        Host.settle(200);
        // Paging on from the refreshed start brings the remaining three posts, seven in all.
        assertEquals(List.of("Newest", "Ana", "Mo", "Kira", "Zed", "Bluey", "Ninja42"), cards(a));

        // server unreachable: a next page and a refresh report it, and no loading row stays
        server("/nonexistent.json");
        // The activity's query came from the old instance, so it is replaced by one from the new
        // instance with four posts per page.
        a.query = FirebaseFirestore.getInstance().collection("Posts").limit(4);
        int toasts = ShadowToast.shownToastCount();
        list(a).scrollBy(0, 100000);
        Host.settle(200);
        // A failed next page keeps the seven cards, leaves no loading row and shows one toast.
        assertEquals(7, cards(a).size());
        assertEquals(toasts + 1, ShadowToast.shownToastCount());
        list(a).scrollBy(0, -100000);
        pull(a.refreshLayout);
        Host.settle(100);
        // A failed refresh shows a second toast with the connection message.
        assertEquals(toasts + 2, ShadowToast.shownToastCount());
        assertEquals("Cannot connect right now", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void fabOpensThePostFormOnlyForAVerifiedEmail() throws Exception {
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-email", false);
        // LFG_PLAYSET given to the feed must reach the post form unchanged.
        Intent intent = new Intent().putExtra("LFG_PLAYSET", new String[] {"SOLO"});
        LFGActivity a = Robolectric.buildActivity(LFGActivity.class, intent).setup().get();
        a.findViewById(R.id.lfg_fab).performClick();
        // uid-email is not in VERIFIED, so the button only shows a toast and starts nothing.
        assertEquals("Please verify your email first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivity());
        FirebaseAuth.VERIFIED.add("uid-email");
        a.findViewById(R.id.lfg_fab).performClick();
        ShadowActivity.IntentForResult post = shadowOf(a).getNextStartedActivityForResult();
        // Once the email is verified, the post form opens for a result with request code 222.
        assertEquals(222, post.requestCode);
        assertEquals(LFGPostActivity.class.getName(), post.intent.getComponent().getClassName());
        assertArrayEquals(new String[] {"SOLO"}, post.intent.getStringArrayExtra("LFG_PLAYSET"));
        // Removed again so that VERIFIED holds only what setUp added.
        FirebaseAuth.VERIFIED.remove("uid-email");
        // signed out meanwhile: no form, and no crash
        FirebaseAuth.getInstance().currentUser = null;
        // With no current user the button takes the same unverified path rather than failing on
        // the null user.
        a.findViewById(R.id.lfg_fab).performClick();
        assertEquals("Please verify your email first.", ShadowToast.getTextOfLatestToast());
        assertNull(shadowOf(a).getNextStartedActivityForResult());

        // home closes with no sign-out code; an anonymous user does not get the feed
        shadowOf(a).clickMenuItem(android.R.id.home);
        assertEquals(-1, shadowOf(a).getResultCode());
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("anon", true);
        // An anonymous user is turned away: the feed is already finishing by the end of setup.
        assertTrue(Robolectric.buildActivity(LFGActivity.class).setup().get().isFinishing());
    }
}
