/*
 * Runs RecentPlayerSearchTask in each of its modes against the search fragment's recent-players
 * list. Tasks built with a name and a platform add (mode 3) or delete (mode 2) rows; the fragment
 * constructor with mode 1 reloads all rows into the fragment. favoriteAction, set just before a
 * reload, picks how the adapter is updated. Each task runs in the background, so run() settles the
 * looper before the results are checked.
 */
package app.recentsearch;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.viewpager.widget.ViewPager;

import app.Host;
import app.ui.OmegaDbHelper;
import app.ui.SearchFragment;

import com.ixvelia.omega_fortnitechallengeguide.MainActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class RecentPlayerSearchTaskTest {
    SearchFragment search;

    /**
     * 300 ms gives the background work time to finish and its result time to be posted back.
     */
    void run(RecentPlayerSearchTask task) throws Exception {
        task.execute();
        Host.settle(300);
    }

    void add(String name, String platform) throws Exception {
        run(new RecentPlayerSearchTask(search.context, name, platform, 3));
    }

    /**
     * The cases use 1 for a full load, 3 after an add and 2 after a delete.
     */
    void reload(int after) throws Exception {
        search.favoriteAction = after;
        run(new RecentPlayerSearchTask(search, search.context, 1));
    }

    @Test
    public void modes() throws Exception {
        // There is no @Before here, so the shared reset happens at the start of the test itself.
        Host.fresh();
        MainActivity main = Host.main();
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(2);
        search = (SearchFragment) main.fragmentCache.get(2);

        // first load: the adapter takes the rows in table order, laid out horizontally
        add("Ana", "pc");
        add("Ana", "psn");
        add("Bo", "xbl");
        // With no adapter yet, the reload builds a new one and sets it on the list, as checked at
        // 809.
        search.recentPlayers = null;
        reload(1);
        assertEquals(List.of("Ana", "Ana", "Bo"), search.recentPlayers.names);
        assertEquals(List.of("pc", "psn", "xbl"), search.recentPlayers.platforms);
        assertSame(search.recentPlayers, search.recentPlayersList.getAdapter());
        // The layout manager does not scroll vertically, so the list is laid out horizontally.
        assertEquals(false, ((LinearLayoutManager) search.recentPlayersList.getLayoutManager()).canScrollVertically());

        // after an add the last row joins the list unless its name is shown already
        add("Cy", "pc");
        reload(3);
        assertEquals(List.of("Ana", "Ana", "Bo", "Cy"), search.recentPlayers.names);
        // "Bo" is already shown, so its new pc row is not appended, and the platforms list at 819
        // stays as it was.
        add("Bo", "pc");
        reload(3);
        assertEquals(List.of("Ana", "Ana", "Bo", "Cy"), search.recentPlayers.names);
        assertEquals(List.of("pc", "psn", "xbl", "pc"), search.recentPlayers.platforms);

        // a delete removes the name on every platform; the shown list is cleared only when empty
        run(new RecentPlayerSearchTask(search.context, "Ana", null, 2));
        search.recentPlayers = null;
        reload(1);
        assertEquals(List.of("Bo", "Cy", "Bo"), search.recentPlayers.names);
        run(new RecentPlayerSearchTask(search.context, "Cy", null, 2));
        reload(2);
        // The list is not empty yet, so the deleted "Cy" is still shown.
        assertEquals(List.of("Bo", "Cy", "Bo"), search.recentPlayers.names);
        run(new RecentPlayerSearchTask(search.context, "Bo", null, 2));
        reload(2);
        // Once the last name is gone, the reload clears both lists.
        assertEquals(List.of(), search.recentPlayers.names);
        assertEquals(List.of(), search.recentPlayers.platforms);

        // a database error is reported, not thrown on the worker thread
        new OmegaDbHelper(search.context).getWritableDatabase().execSQL("DROP TABLE RECENT_PLAYER_SEARCH");
        // With the table dropped, the retrieval fails: execute().get() returns false and a toast
        // names the failing mode.
        assertFalse(new RecentPlayerSearchTask(search, search.context, 1).execute().get());
        Host.settle(100);
        assertEquals("Database Error (RETRIEVE_ALL)", ShadowToast.getTextOfLatestToast());
    }
}
