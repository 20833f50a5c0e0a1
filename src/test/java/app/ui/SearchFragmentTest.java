/*
 * Runs the player-stats search on page 2 of MainActivity from start to finish. The username field,
 * the platform radio group and the IME search action start a lookup, and the progress bar hides
 * when it ends. The stats layout is then filled from the web data under the stubs.web directory.
 * The favourite checkbox writes or deletes a row in RECENT_PLAYER_SEARCH, the recent-players list
 * is rebuilt from that table, and tapping one of its cards searches again. setUp waits until
 * recentPlayers exists, so the list is in place before any test touches it.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.database.Cursor;
import android.view.View;
import android.view.inputmethod.EditorInfo;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import app.Host;

import com.ixvelia.omega_fortnitechallengeguide.MainActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.io.File;
import java.nio.file.Files;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class SearchFragmentTest {
    MainActivity main;
    SearchFragment search;

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        main = Host.main();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        search = (SearchFragment) main.fragmentCache.get(2);
        Host.until(() -> search.recentPlayers != null);
    }

    /**
     * A platform of 0 leaves the radio group unchanged, which lets a test search with no platform
     * checked after clearCheck.
     */
    void search(String name, int platform) throws Exception {
        search.usernameInput.setText(name);
        if (platform != 0) {
            search.platformGroup.check(platform);
        }
        search.usernameInput.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        // Every outcome, whether stats or a toast, is expected to end with the progress bar GONE,
        // so the wait keys on that.
        Host.until(() -> search.progressBar.getVisibility() == View.GONE);
    }

    String text(int id) {
        return ((TextView) search.rootView.findViewById(id)).getText().toString();
    }

    String saved() {
        StringBuilder rows = new StringBuilder();
        // Reads each saved row as 'name/platform;', for example 'OmegaPlayer/pc;'.
        try (Cursor c = new OmegaDbHelper(main).getReadableDatabase()
                .rawQuery("select player_name, platform from RECENT_PLAYER_SEARCH", null)) {
            while (c.moveToNext()) {
                rows.append(c.getString(0)).append('/').append(c.getString(1)).append(';');
            }
        }
        return rows.toString();
    }

    @Test
    public void statsFavouriteAndRecentPlayer() throws Exception {
        search("OmegaPlayer", R.id.pcButton);
        assertEquals(View.VISIBLE, search.statsLayout.getVisibility());
        assertEquals(View.GONE, search.progressBar.getVisibility());
        assertEquals("OmegaPlayer", text(R.id.username));
        assertEquals("Top 10: 30", text(R.id.soloTop10));
        assertEquals("10.00%", text(R.id.soloWinP));
        assertEquals("Top 12: 40", text(R.id.duoTop12));
        assertEquals("2.14", text(R.id.duoKD));
        assertEquals("Top 3: 50", text(R.id.squadTop3));
        assertEquals("200 Matches", text(R.id.squadMatches));
        assertEquals("400 Matches", text(R.id.allTimeMatches));
        assertEquals("52", text(R.id.allTimeWins));
        assertEquals("13.00%", text(R.id.allTimeWinP));
        assertEquals("810", text(R.id.allTimeKills));
        assertEquals("2.33", text(R.id.allTimeKD));
        assertEquals("58000", text(R.id.allTimeScore));

        assertEquals(0, search.recentPlayersList.getChildCount());
        search.favoriteCheckBox.performClick();
        // The card list changes only after the adapter reports the new row, so the asserts wait on
        // getItemCount first.
        Host.until(() -> search.recentPlayers.getItemCount() == 1);
        assertEquals("OmegaPlayer/pc;", saved());
        assertEquals(1, search.recentPlayersList.getChildCount());
        View card = search.recentPlayersList.getChildAt(0);
        assertEquals("O", ((TextView) card.findViewById(R.id.RecentPlayer_header)).getText().toString());
        // The card header is the first letter of the name; longer names are cut to nine characters
        // plus '...', as with 'OmegaPlay...'.
        assertEquals("OmegaPlay...", ((TextView) card.findViewById(R.id.RecentPlayer_text)).getText().toString());

        // a recent player tap searches again
        ((TextView) search.rootView.findViewById(R.id.username)).setText("");
        // The shown username was cleared just above, so the name checked below must come from the
        // repeated search.
        card.performClick();
        // The progress bar shows as soon as the card is tapped, before the lookup answers.
        assertEquals(View.VISIBLE, search.progressBar.getVisibility());
        Host.until(() -> search.progressBar.getVisibility() == View.GONE);
        assertEquals("OmegaPlayer", text(R.id.username));
        assertTrue(search.favoriteCheckBox.isChecked());

        // the row leaves the adapter at once, its card only when the reload lands
        search.favoriteCheckBox.performClick();
        // The database row goes first and the card follows later, so both conditions are awaited
        // together.
        Host.until(() -> saved().isEmpty() && search.recentPlayersList.getChildCount() == 0);
        assertEquals("", saved());
        assertEquals(0, search.recentPlayersList.getChildCount());

        // clear button
        assertEquals(View.VISIBLE, search.clearButton.getVisibility());
        search.clearButton.performClick();
        assertEquals("", search.usernameInput.getText().toString());
        assertEquals(View.GONE, search.clearButton.getVisibility());
    }

    @Test
    public void toastsForBadInputAndFailures() throws Exception {
        search("", R.id.pcButton);
        assertEquals("Please Enter A Username", ShadowToast.getTextOfLatestToast());
        search.platformGroup.clearCheck();
        search("OmegaPlayer", 0);
        assertEquals("Please Select A Platform", ShadowToast.getTextOfLatestToast());
        search("OmegaPlayer", R.id.psButton);
        assertEquals("User Not Found", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.progressBar.getVisibility());

        // A directory that does not exist makes every web read fail, which the fragment reports as
        // a network issue.
        System.setProperty("stubs.web", "/nonexistent-web");
        search("OmegaPlayer", R.id.pcButton);
        assertEquals("Try Again (Network Issue)", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.progressBar.getVisibility());

        // a stats answer without the mode stats
        File web = Files.createTempDirectory("web").toFile();
        new File(web, "fortniteapi.io").mkdir();
        Files.writeString(new File(web, "fortniteapi.io/players.json").toPath(),
                "[{\"account_id\":\"b1\",\"name\":\"Broken\",\"platform\":\"xbl\",\"global_stats\":{}}]");
        System.setProperty("stubs.web", web.getPath());
        search("Broken", R.id.xbButton);
        assertEquals("Please Retry", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, search.statsLayout.getVisibility());
        assertEquals(View.GONE, search.progressBar.getVisibility());
    }
}
