/*
 * Checks the item shop page (pager page 1) of MainActivity. It covers the current-shop grid with
 * its creator-code row, the countdown to the next UTC midnight, the upcoming list behind the
 * upcomingShop toggle, the detail intents, the retry buttons, and hourly caching of both answers
 * in shared preferences. Every test reaches the fragment through shop, which waits until both
 * lists have adapters, so later asserts read laid-out children. Tests switch the stubs.web
 * property between the data directory and a missing path to choose between loading and failing.
 * Host.config selects the second answer format.
 */
package app.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.GradientDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;

import app.Host;
import app.ui.cards.UpcomingShopAdapter;

import com.ixvelia.omega_fortnitechallengeguide.MainActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.time.Duration;
import java.util.Calendar;
import java.util.TimeZone;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ShopFragmentTest {
    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    /** The shop page once both lists loaded (or 10 s passed). */
    public static ShopFragment shop(MainActivity main) throws Exception {
        ((ViewPager) main.findViewById(R.id.viewpager)).setCurrentItem(1);
        // The pager was just moved to item 1, and fragmentCache is read at that same position.
        ShopFragment shop = (ShopFragment) main.fragmentCache.get(1);
        Host.until(() -> loaded(shop));
        return shop;
    }

    static boolean loaded(ShopFragment shop) {
        // shopRecyclerView stays null until the current shop loads, while the upcoming view exists
        // earlier and only gets its adapter on load; that is why the two checks differ.
        return shop.shopRecyclerView != null && shop.upcomingRecyclerView.getAdapter() != null;
    }

    static String text(View card, int id) {
        return ((TextView) card.findViewById(id)).getText().toString();
    }

    static int strokeColor(View card) {
        // Card backgrounds are GradientDrawables whose stroke colour follows the item's rarity,
        // for example frozenStart for the frozen pickaxe.
        return shadowOf((GradientDrawable) card.getBackground()).getStrokeColor();
    }

    @Test
    public void currentShopGridCountdownUpcomingAndDetail() throws Exception {
        MainActivity main = Host.main();
        ShopFragment shop = shop(main);
        RecyclerView grid = shop.shopRecyclerView;
        // 3 featured + creator row + 2 daily; the creator row spans both columns
        assertEquals(6, grid.getChildCount());
        View creator = grid.getChildAt(3);
        assertEquals("OMEGA", text(creator, R.id.creatorCodeTextView));
        // The creator row spans both grid columns, so it is more than 1.5 times as wide as a
        // single card and starts on a new line below the third featured card.
        assertTrue(creator.getWidth() > 1.5 * grid.getChildAt(0).getWidth());
        assertTrue(creator.getTop() > grid.getChildAt(2).getTop());
        assertEquals("Aurora Knight", text(grid.getChildAt(0), R.id.newShopCardText));
        // Prices are grouped with a comma, so 1500 shows as 1,500.
        assertEquals("1,500", text(grid.getChildAt(0), R.id.newShopCardVbuck));
        assertEquals("Ember Wrap", text(grid.getChildAt(4), R.id.newShopCardText));
        assertEquals("Victory Spin", text(grid.getChildAt(5), R.id.newShopCardText));
        assertEquals(View.VISIBLE, grid.getChildAt(0).findViewById(R.id.newShopNewTag).getVisibility());
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.newShopNewTag).getVisibility());
        assertEquals(main.getColor(R.color.frozenStart), strokeColor(grid.getChildAt(1)));
        assertEquals(main.getColor(R.color.blueStart), strokeColor(grid.getChildAt(5)));
        assertEquals(View.GONE, shop.shopRetryButton.getVisibility());

        // countdown to the next UTC midnight, ticking every second
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        Calendar now = Calendar.getInstance(TimeZone.getTimeZone("UTC"));
        // Seconds left until the next UTC midnight; at 22:00:00 this is 86400 - 79200 = 7200,
        // shown as 02:00:00. The 10 s tolerance absorbs the two idled seconds and any second
        // boundary crossed between the two readings.
        long left = 86400 - now.get(Calendar.HOUR_OF_DAY) * 3600 - now.get(Calendar.MINUTE) * 60 - now.get(Calendar.SECOND);
        String[] hms = shop.timerText.getText().toString().split(":");
        long shown = Long.parseLong(hms[0]) * 3600 + Long.parseLong(hms[1]) * 60 + Long.parseLong(hms[2]);
        assertEquals(left, shown, 10);

        // Tapping a card opens the detail activity with the item's name, price, rarity-and-type
        // slug, occurrence count and rarity as string extras.
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("Frost Pick", detail.getStringExtra("itemName"));
        assertEquals("800", detail.getStringExtra("itemPrice"));
        assertEquals("frozen | pickaxe", detail.getStringExtra("itemSlug"));
        assertEquals("4", detail.getStringExtra("itemOccur"));
        assertEquals("frozen", detail.getStringExtra("backgroundColor"));
        // no featured image: the icon is shown
        assertEquals("https://image.fnbr.co/pickaxe/frost-pick/icon.png", detail.getStringExtra("ShopBackgroundImage"));

        main.findViewById(R.id.upcomingShop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        assertEquals(View.GONE, grid.getVisibility());
        RecyclerView upcoming = shop.upcomingRecyclerView;
        assertEquals(View.VISIBLE, upcoming.getVisibility());
        assertEquals(3, upcoming.getChildCount());
        assertEquals("Lava Loop", text(upcoming.getChildAt(1), R.id.upcomingShopCardText));
        assertEquals(main.getColor(R.color.lavaStart), strokeColor(upcoming.getChildAt(1)));
        upcoming.getChildAt(0).performClick();
        detail = shadowOf(main).getNextStartedActivity();
        assertEquals("Nova Drifter", detail.getStringExtra("itemName"));
        assertEquals("epic | Outfit", detail.getStringExtra("itemSlug"));
        // Upcoming items carry no occurrence count, so itemOccur is absent from their intent.
        assertNull(detail.getStringExtra("itemOccur"));
    }

    @Test
    public void failureShowsRetryAndSecondShopShape() throws Exception {
        System.setProperty("stubs.web", "/nonexistent-web");
        // This config makes the shop read the second answer format, whose grid layout and counts
        // differ below.
        Host.config("{\"FortniteShop\":\"fapi\"}");
        MainActivity main = Host.main();
        ShopFragment shop = shop(main);
        assertEquals(View.VISIBLE, shop.shopRetryButton.getVisibility());
        assertNull(shop.shopRecyclerView);
        // Switching to the upcoming view shows its own retry button and hides the current shop's.
        main.findViewById(R.id.upcomingShop).performClick();
        assertEquals(View.VISIBLE, shop.upcomingRetryButton.getVisibility());
        assertEquals(View.GONE, shop.shopRetryButton.getVisibility());

        System.setProperty("stubs.web", System.getProperty("user.dir") + "/stubs/data/web");
        // Each retry is pressed while its own view is showing, and both are needed before loaded
        // can become true.
        shop.upcomingRetryButton.performClick();
        main.findViewById(R.id.currentShop).performClick();
        shop.shopRetryButton.performClick();
        Host.until(() -> loaded(shop));
        assertEquals(View.GONE, shop.shopRetryButton.getVisibility());
        assertNotNull(shop.upcomingRecyclerView.getAdapter());
        RecyclerView grid = shop.shopRecyclerView;
        // 2 featured entries, creator row, 1 daily entry
        assertEquals(4, grid.getChildCount());
        assertEquals("OMEGA", text(grid.getChildAt(2), R.id.creatorCodeTextView));
        // The creator row spans both columns in this format as well.
        assertTrue(grid.getChildAt(2).getWidth() > 1.5 * grid.getChildAt(0).getWidth());
        assertEquals("Victory Spin", text(grid.getChildAt(3), R.id.newShopCardText));
        assertEquals("200", text(grid.getChildAt(3), R.id.newShopCardVbuck));
        assertEquals(View.GONE, grid.getChildAt(1).findViewById(R.id.newShopNewTag).getVisibility());
        assertEquals(View.VISIBLE, grid.getChildAt(3).findViewById(R.id.newShopNewTag).getVisibility());
        grid.getChildAt(1).performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals("frozen | pickaxe", detail.getStringExtra("itemSlug"));
        assertEquals("2", detail.getStringExtra("itemOccur"));
        assertEquals("https://image.fnbr.co/pickaxe/frost-pick/icon.png", detail.getStringExtra("ShopBackgroundImage"));

        main.findViewById(R.id.upcomingShop).performClick();
        // Once the upcoming list has loaded, that view no longer offers a retry.
        assertEquals(View.GONE, shop.upcomingRetryButton.getVisibility());
    }

    @Test
    public void reusedCardsDropTheDarkOverlay() throws Exception {
        ShopFragment shop = shop(Host.main());
        RecyclerView.Adapter current = shop.shopRecyclerView.getAdapter();
        ((ShopAdapter) current).items.getJSONObject(0).put("rarity", "dark");
        // The first item was marked dark, so its card draws a foreground overlay; binding the same
        // holder to item 1 must clear it, or recycled cards would keep the overlay.
        RecyclerView.ViewHolder card = current.onCreateViewHolder(shop.shopRecyclerView, 0);
        View background = card.itemView.findViewById(R.id.newShopCardBackground);
        current.onBindViewHolder(card, 0);
        assertNotNull(background.getForeground());
        current.onBindViewHolder(card, 1);
        assertNull(background.getForeground());

        // The upcoming adapter is checked the same way through its shopItems array.
        UpcomingShopAdapter upcoming = (UpcomingShopAdapter) shop.upcomingRecyclerView.getAdapter();
        upcoming.shopItems.getJSONObject(0).put("rarity", "dark");
        card = upcoming.onCreateViewHolder(shop.upcomingRecyclerView, 0);
        background = card.itemView.findViewById(R.id.upcomingShopCardBackground);
        upcoming.onBindViewHolder(card, 0);
        assertNotNull(background.getForeground());
        upcoming.onBindViewHolder(card, 1);
        assertNull(background.getForeground());
    }

    /** Answers are cached only when the stored reset hour is not later than the hour now. */
    @Test
    public void resetHourDecidesCaching() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        int hour = Calendar.getInstance(TimeZone.getTimeZone("UTC")).get(Calendar.HOUR_OF_DAY);
        android.content.SharedPreferences prefs = app.getSharedPreferences(app.getString(R.string.shopCacheResetTimePreference), 0);
        String shopKey = app.getString(R.string.shopCacheResetTimeLong);
        String upcomingKey = app.getString(R.string.upcomingShopCacheResetTimeLong);

        // stored hour later than now (midnight passed): not cached, stored hour reset to now
        prefs.edit().putInt(shopKey, hour + 1).putInt(upcomingKey, hour + 1).commit();
        // hour + 1 stays later than the current hour even at 23, where it becomes 24.
        shop(Host.main());
        assertEquals(hour, prefs.getInt(shopKey, -1));
        assertEquals(hour, prefs.getInt(upcomingKey, -1));
        // With the server failing, an uncached page has nothing to show: no grid, a visible retry
        // button and no upcoming adapter.
        System.setProperty("stubs.web", "/nonexistent-web");
        ShopFragment shop = shop(Host.main());
        assertNull(shop.shopRecyclerView);
        assertEquals(View.VISIBLE, shop.shopRetryButton.getVisibility());
        assertNull(shop.upcomingRecyclerView.getAdapter());

        // same hour: cached, served while the server is down
        System.setProperty("stubs.web", System.getProperty("user.dir") + "/stubs/data/web");
        shop(Host.main());
        System.setProperty("stubs.web", "/nonexistent-web");
        shop = shop(Host.main());
        // Both lists come from the cache, with the same counts as a live load: 6 grid entries and
        // 3 upcoming items.
        assertEquals(6, shop.shopRecyclerView.getAdapter().getItemCount());
        assertEquals(View.GONE, shop.shopRetryButton.getVisibility());
        assertEquals(3, shop.upcomingRecyclerView.getAdapter().getItemCount());
    }
}
