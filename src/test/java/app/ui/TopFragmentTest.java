/*
 * Drives the challenges page (pager page 0) of MainActivity, which TopFragment builds from the
 * Firestore document Challenges/Challenges. It covers the countdown rows, the giveaway button, the
 * week cards with expandable challenge rows, checkbox state kept in OmegaDbHelper tables, the
 * list-view toggle, the suggestion mail and the topic subscription. Tests edit the document map
 * before start, because start builds a new MainActivity that reads it. Calling start again later
 * proves that state survives a new activity. Recycled holders are bound by hand to catch values
 * left over from an earlier binding. setUp clears FirebaseMessaging.TOPICS so subscription checks
 * begin empty.
 */
package app.ui;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.messaging.FirebaseMessaging;
import com.ixvelia.omega_fortnitechallengeguide.GiveawayActivity;
import com.ixvelia.omega_fortnitechallengeguide.MainActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import app.Host;

import java.lang.reflect.Field;
import java.time.Duration;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class TopFragmentTest {
    MainActivity main;

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        FirebaseMessaging.TOPICS.clear();
    }

    TopFragment start() throws Exception {
        main = Host.main();
        // Each call builds a new activity, replaces main with it and returns its first pager
        // fragment.
        return (TopFragment) main.fragmentCache.get(0);
    }

    ViewGroup card(int i) {
        // Positions follow the card order, newest week first: card(0) is Week 3 and card(2) is
        // Week 1.
        return (ViewGroup) ((RecyclerView) main.findViewById(R.id.cardRecyclerView)).getChildAt(i);
    }

    void later(int ms) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(ms));
    }

    Map<String, Object> doc() {
        return FirebaseFirestore.getInstance().docs.get("Challenges/Challenges");
    }

    int state(String sql) {
        try (Cursor c = new OmegaDbHelper(main).getReadableDatabase().rawQuery(sql, null)) {
            // Returns -1 when the query finds no row, which keeps a missing row apart from a
            // stored 0.
            return c.moveToFirst() ? c.getInt(0) : -1;
        }
    }

    @Test
    public void challengesLoad() throws Exception {
        TopFragment top = start();
        later(1000);
        // Whole days from now until the epoch second 1924992000, matching the two-digit day field
        // that the season timer starts with.
        long days = (1924992000L - System.currentTimeMillis() / 1000) / 86400;
        assertEquals(View.VISIBLE, top.seasonCountdownLayout.getVisibility());
        assertTrue(top.seasonTimerText.getText().toString().startsWith(String.format("%02d ᵈ : ", days)));
        assertEquals(View.VISIBLE, top.eventCountdownLayout.getVisibility());
        assertEquals("Event ends in", top.eventTimerHeader.getText().toString());
        assertEquals(View.GONE, top.loadingProgress.getVisibility());

        assertEquals(View.VISIBLE, top.giveawayButton.getVisibility());
        assertEquals("Win 1000 V-Bucks", ((TextView) top.giveawayButton.findViewById(R.id.giveaway_button_text)).getText().toString());
        top.giveawayButton.performClick();
        Intent giveaway = shadowOf(main).getNextStartedActivity();
        assertEquals(GiveawayActivity.class.getName(), giveaway.getComponent().getClassName());
        assertEquals("Weekly Giveaway", giveaway.getStringExtra("Title"));
        assertEquals("https://cdn.stub/giveaway", giveaway.getStringExtra("Link"));

        Host.settle(300);
        String[] titles = new String[3];
        for (int i = 0; i < 3; i++) {
            titles[i] = ((TextView) card(i).findViewById(R.id.challenge_text)).getText().toString();
            // Every card image must have been loaded into a bitmap, not left empty.
            assertTrue(((ImageView) card(i).findViewById(R.id.challenge_image)).getDrawable() instanceof BitmapDrawable);
        }
        assertArrayEquals(new String[]{"Week 3", "Week 2", "Week 1"}, titles);

        // lfgPlaysetValues on the activity is filled from the loaded document.
        assertArrayEquals(new String[]{"BATTLE ROYALE - SQUADS", "BATTLE ROYALE - DUOS", "ARENA - TRIOS", "CREATIVE"},
                main.lfgPlaysetValues);

        assertTrue(FirebaseMessaging.TOPICS.contains("General"));
        // After subscribing to General the preference topic_general is stored as false, so the
        // second start below must not subscribe again.
        assertFalse(main.getSharedPreferences("general", Context.MODE_PRIVATE).getBoolean("topic_general", true));
        FirebaseMessaging.TOPICS.clear();
        start();
        assertFalse(FirebaseMessaging.TOPICS.contains("General"));
    }

    @Test
    public void cardListsAndChecks() throws Exception {
        start();
        ViewGroup week1 = card(2);
        TextView show = week1.findViewById(R.id.ShowChallenge);
        View holder = week1.findViewById(R.id.challenge_holder);
        RecyclerView normal = week1.findViewById(R.id.challenge_list_1), prestige = week1.findViewById(R.id.challenge_list_2);
        // The tap expands the card's challenge holder; later(0) runs what the tap posted to the
        // main looper before the checks.
        week1.performClick();
        later(0);
        assertEquals(View.VISIBLE, holder.getVisibility());
        assertEquals("Hide", show.getText().toString());
        // The prestige and normal buttons swap which of the two row lists is visible.
        week1.findViewById(R.id.prestigeButton).performClick();
        later(0);
        assertEquals(View.GONE, normal.getVisibility());
        assertEquals(View.VISIBLE, prestige.getVisibility());
        assertEquals("Search 14 chests in one match",
                ((TextView) prestige.getChildAt(0).findViewById(R.id.ChallengeName)).getText().toString());
        week1.findViewById(R.id.normalButton).performClick();
        assertEquals(View.VISIBLE, normal.getVisibility());
        assertEquals(View.GONE, prestige.getVisibility());
        week1.performClick();
        assertEquals(View.GONE, holder.getVisibility());
        assertEquals("Show", show.getText().toString());
        // Week 2 has no prestige rows, so its mode buttons stay hidden.
        assertEquals(View.GONE, card(1).findViewById(R.id.prestigeRadioGroup).getVisibility());

        TextView name = normal.getChildAt(0).findViewById(R.id.ChallengeName);
        assertEquals("Visit the lighthouse", name.getText().toString());
        normal.getChildAt(0).findViewById(R.id.ChallengeCheckbox).performClick();
        // A checked challenge is struck through at once, before settle lets the database write
        // finish.
        assertTrue((name.getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        ((CheckBox) card(0).findViewById(R.id.parentChallengeCheckbox)).performClick();
        // Checking a week hides the card's show button and makes the card unclickable, so it can
        // no longer be expanded.
        assertEquals(View.GONE, card(0).findViewById(R.id.showButton).getVisibility());
        assertFalse(card(0).isClickable());
        // settle lets the checkbox tasks write their rows before the queries below run.
        Host.settle(300);
        assertEquals(1, state("SELECT state FROM CHECKBOX_STATE WHERE parent_challenge_name='Week 1' AND challenge_name='Visit the lighthouse'"));
        assertEquals(1, state("SELECT state FROM PARENT_CHALLENGE_STATE WHERE parent_challenge_name='Week 3'"));
        // Week 2 returns 0 rather than -1, so its parent row exists even though it was never
        // checked.
        assertEquals(0, state("SELECT state FROM PARENT_CHALLENGE_STATE WHERE parent_challenge_name='Week 2'"));

        // A fresh activity must restore the row checkbox, its strike-through and the week check
        // from the tables.
        start();
        card(2).performClick();
        later(0);
        Host.settle(300);
        RecyclerView list = card(2).findViewById(R.id.challenge_list_1);
        assertTrue(((CheckBox) list.getChildAt(0).findViewById(R.id.ChallengeCheckbox)).isChecked());
        assertFalse(((CheckBox) list.getChildAt(1).findViewById(R.id.ChallengeCheckbox)).isChecked());
        assertTrue((((TextView) list.getChildAt(0).findViewById(R.id.ChallengeName)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG) != 0);
        assertTrue(((CheckBox) card(0).findViewById(R.id.parentChallengeCheckbox)).isChecked());
        assertEquals(View.GONE, card(0).findViewById(R.id.showButton).getVisibility());
        assertEquals(View.VISIBLE, card(1).findViewById(R.id.showButton).getVisibility());
    }

    @Test
    public void reusedCardsAndRowsShowTheirOwnChallenge() throws Exception {
        ((Map<String, Object>) ((Map<String, Object>) doc().get("Challenges")).get("Week 2")).remove("Challenges");
        // Week 2 had its challenge list removed just above, so its card has no rows to show.
        start();
        RecyclerView cards = main.findViewById(R.id.cardRecyclerView), rows = card(2).findViewById(R.id.challenge_list_1);
        card(2).performClick();
        later(0);
        rows.getChildAt(0).findViewById(R.id.ChallengeCheckbox).performClick();
        card(2).findViewById(R.id.parentChallengeCheckbox).performClick();
        Host.settle(300);

        // a row of a checked challenge reused for an unchecked one
        RecyclerView.Adapter rowAdapter = rows.getAdapter();
        // The checkbox state loads asynchronously, hence the waits. One holder is bound to row 0,
        // checked above, and then to row 1, and it must end unchecked, not struck through and
        // clickable.
        RecyclerView.ViewHolder row = rowAdapter.onCreateViewHolder(rows, 0);
        CheckBox rowBox = row.itemView.findViewById(R.id.ChallengeCheckbox);
        rowAdapter.onBindViewHolder(row, 0);
        Host.until(rowBox::isChecked);
        rowAdapter.onBindViewHolder(row, 1);
        Host.until(() -> !rowBox.isChecked());
        assertEquals(0, ((TextView) row.itemView.findViewById(R.id.ChallengeName)).getPaintFlags() & Paint.STRIKE_THRU_TEXT_FLAG);
        assertTrue(row.itemView.isClickable());

        // the checked Week 1 card, with rows and prestige rows, reused for Week 2, which has neither
        ChallengeAdapter adapter = (ChallengeAdapter) cards.getAdapter();
        ChallengeAdapter.ChallengeViewHolder card = (ChallengeAdapter.ChallengeViewHolder) adapter.onCreateViewHolder(cards, 0);
        CheckBox box = card.cardView.findViewById(R.id.parentChallengeCheckbox);
        View image = card.cardView.findViewById(R.id.challenge_image), modes = card.cardView.findViewById(R.id.prestigeRadioGroup);
        // Position 2 is the checked Week 1 card and position 1 is Week 2. After rebinding, nothing
        // of Week 1 may remain: no check, no hidden show button, no row adapters and no mode
        // buttons.
        adapter.onBindViewHolder(card, 2);
        Host.until(box::isChecked);
        adapter.onBindViewHolder(card, 1);
        Host.until(() -> !box.isChecked());
        assertTrue(card.cardView.isClickable());
        assertEquals(View.VISIBLE, card.cardView.findViewById(R.id.showButton).getVisibility());
        assertEquals(View.VISIBLE, image.getVisibility());
        assertNull(((RecyclerView) card.cardView.findViewById(R.id.challenge_list_1)).getAdapter());
        assertNull(((RecyclerView) card.cardView.findViewById(R.id.challenge_list_2)).getAdapter());
        assertEquals(View.GONE, modes.getVisibility());

        // list view off again shows the image; prestige rows show the mode buttons again
        SharedPreferences view = main.getSharedPreferences("changeViewPref", Context.MODE_PRIVATE);
        // changeView true hides the card image, and each bind reads the preference again.
        view.edit().putBoolean("changeView", true).commit();
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.GONE, image.getVisibility());
        view.edit().putBoolean("changeView", false).commit();
        adapter.onBindViewHolder(card, 1);
        assertEquals(View.VISIBLE, image.getVisibility());
        // Rebinding Week 1 must bring back the prestige mode buttons that Week 2 hid.
        adapter.onBindViewHolder(card, 2);
        assertEquals(View.VISIBLE, modes.getVisibility());
    }

    @Test
    public void viewToggleAndSuggestion() throws Exception {
        TopFragment top = start();
        assertEquals(View.VISIBLE, card(0).findViewById(R.id.challenge_image).getVisibility());
        top.viewChangeToggle.performClick();
        later(500);
        // The toggle stores changeView in changeViewPref, and the cards rebind without their
        // images.
        assertTrue(main.getSharedPreferences("changeViewPref", Context.MODE_PRIVATE).getBoolean("changeView", false));
        assertEquals(View.GONE, card(0).findViewById(R.id.challenge_image).getVisibility());
        // A new activity reads the preference back into the toggle state and the card layout.
        top = start();
        assertTrue(top.viewChangeToggle.isChecked());
        assertEquals(View.GONE, card(0).findViewById(R.id.challenge_image).getVisibility());

        top.suggestionButton.performClick();
        // The suggestion button opens a mail composer through ACTION_SENDTO with a mailto URI
        // carrying the subject.
        Intent mail = shadowOf(main).getNextStartedActivity();
        assertEquals(Intent.ACTION_SENDTO, mail.getAction());
        assertEquals("mailto:support%40app.example?subject=Suggestion", mail.getDataString());
    }

    @Test
    public void messagesReplaceTimers() throws Exception {
        Map<String, Object> countdown = (Map<String, Object>) doc().get("Countdown");
        countdown.put("seasonMessage", "Season 4 soon");
        countdown.put("challengeMessage", "Challenges soon");
        // An event time of 1000 s after the epoch is already past, so the event row is hidden, and
        // the two messages replace the season and challenge timers.
        countdown.put("eventTime", new Timestamp(1000, 0));
        ((Map<String, Object>) doc().get("Giveaway")).put("Enable", false);
        // Giveaway Enable was set to false, so the giveaway button stays hidden.
        TopFragment top = start();
        later(1000);
        assertEquals("Season 4 soon", top.seasonTimerText.getText().toString());
        assertEquals("Challenges soon", top.challengeTimerText.getText().toString());
        assertEquals(View.GONE, top.eventCountdownLayout.getVisibility());
        assertEquals(View.GONE, top.giveawayButton.getVisibility());
    }

    @Test
    public void failureShowsRetry() throws Exception {
        String data = System.getProperty("stubs.firestore");
        System.setProperty("stubs.firestore", "/nonexistent.json");
        // Setting the static instance field to null makes the next getInstance call build after
        // the stubs.firestore property has changed.
        Field instance = FirebaseFirestore.class.getDeclaredField("instance");
        instance.setAccessible(true);
        instance.set(null, null);
        TopFragment top = start();
        // A failed read shows a toast and swaps the progress bar for the retry button.
        assertEquals("No Connection", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, top.retryButton.getVisibility());
        assertEquals(View.GONE, top.loadingProgress.getVisibility());

        System.setProperty("stubs.firestore", data);
        instance.set(null, null);
        // The fragment keeps its own database reference, so that reference is replaced before
        // retrying.
        top.database = FirebaseFirestore.getInstance();
        top.retryButton.performClick();
        Host.settle(500);
        // A successful retry also leaves a signed-in FirebaseAuth user.
        assertNotNull(FirebaseAuth.getInstance().getCurrentUser());
        assertEquals(View.GONE, top.retryButton.getVisibility());
        assertEquals(3, ((RecyclerView) main.findViewById(R.id.cardRecyclerView)).getChildCount());

        // no challenges document: reported, and retry offered
        FirebaseFirestore.getInstance().docs.remove("Challenges/Challenges");
        // Calling loadChallenges(0) directly repeats the load without going through the retry
        // button.
        top.loadChallenges(0);
        Host.settle(100);
        assertEquals("Not exists", ShadowToast.getTextOfLatestToast());
        assertEquals(View.VISIBLE, top.retryButton.getVisibility());
        assertEquals(View.GONE, top.loadingProgress.getVisibility());

        // reads that answer after the screen was left, well or not, show nothing and do not crash
        instance.set(null, null);
        // A second activity is set up and then destroyed, so its fragment receives answers after
        // its screen is gone.
        ActivityController<MainActivity> left = Robolectric.buildActivity(MainActivity.class).setup();
        TopFragment gone = (TopFragment) left.get().fragmentCache.get(0);
        left.destroy();
        // First a read with data, then a failing read: neither may throw, and the failure still
        // sets the retry button visible on the detached fragment.
        gone.loadChallenges(0);
        Host.settle(100);
        System.setProperty("stubs.firestore", "/nonexistent.json");
        instance.set(null, null);
        gone.database = FirebaseFirestore.getInstance();
        gone.loadChallenges(0);
        Host.settle(100);
        assertEquals(View.VISIBLE, gone.retryButton.getVisibility());
    }
}
