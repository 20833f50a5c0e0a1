/*
 * Opens the shop detail screen from cards in the main screen's shop lists and checks its texts,
 * which rows show, the bar colours and the background styling. setUp builds the main activity and
 * its shop fragment for each test. card() clicks a card and returns the intent the main activity
 * started. open() builds the detail screen from that intent and waits until its thumbnail image is
 * set, so every assertion runs on a filled-in screen.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import app.Host;
import app.ui.ShopFragment;
import app.ui.ShopFragmentTest;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ShopDetailActivityTest {
    MainActivity main;
    ShopFragment shop;

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        main = Host.main();
        shop = ShopFragmentTest.shop(main);
    }

    /** The intent a click on a card of the shop starts. */
    Intent card(RecyclerView list, int card) {
        // The index is a child position in the list, so the card must already be laid out.
        list.getChildAt(card).performClick();
        return shadowOf(main).getNextStartedActivity();
    }

    static ShopDetailActivity open(Intent intent) throws Exception {
        ShopDetailActivity detail = Robolectric.buildActivity(ShopDetailActivity.class, intent).setup().visible().get();
        // Idles 300 ms of main-looper time, then polls until the thumbnail drawable is set.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(300));
        Host.until(() -> ((ImageView) detail.findViewById(R.id.shopDetailThumbIcon)).getDrawable() != null);
        return detail;
    }

    static String text(ShopDetailActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    static int shown(ShopDetailActivity a, int id) {
        return a.findViewById(id).getVisibility();
    }

    @Test
    public void newItemFromShopCard() throws Exception {
        ShopDetailActivity a = open(card(shop.shopRecyclerView, 0));
        assertEquals("Aurora Knight", text(a, R.id.shopDetailItemName));
        // The price is shown with a thousands separator.
        assertEquals("1,500", text(a, R.id.shopDetailItemPrice));
        assertEquals("legendary | outfit", text(a, R.id.shopDetailItemSlug));
        assertEquals("Occurrence: 1", text(a, R.id.shopDetailOccur));
        assertEquals("Shines brightest at dawn.", text(a, R.id.shopDetailItemDescription));
        assertEquals(View.VISIBLE, shown(a, R.id.shopDetailNewTag));
        assertEquals(View.VISIBLE, shown(a, R.id.shopDetailDescriptionTitle));
        // "legendary" has no style of its own: the fallback (brown) colours the bars
        assertEquals(a.getColor(R.color.brownEnd), a.getWindow().getStatusBarColor());
        assertEquals(a.getColor(R.color.brownStart), a.getWindow().getNavigationBarColor());
        // The background is checked by the resource id it was created from, which must be the
        // brown fallback border.
        assertEquals(R.drawable.thunder_border_brown,
                shadowOf(a.findViewById(R.id.shopDetailBackground).getBackground()).getCreatedFromResId());
        // The thumbnail background animation must already be running after open.
        assertTrue(((AnimationDrawable) a.findViewById(R.id.shopDetailThumbBackground).getBackground()).isRunning());
        // the featured picture (96 px; the icon is 64 px)
        BitmapDrawable image = (BitmapDrawable) ((ImageView) a.findViewById(R.id.shopDetailThumbIcon)).getDrawable();
        assertEquals(96, image.getBitmap().getWidth());
    }

    @Test
    public void noDescriptionRepeatedItemAndUpcomingLayout() throws Exception {
        // Both intents are taken before any detail screen opens, because card() reads the main
        // activity's next started intent.
        Intent repeated = card(shop.shopRecyclerView, 2);
        // Switches the fragment to its upcoming list; the 100 ms idle lets that list lay out
        // before its card is clicked.
        main.findViewById(R.id.upcomingShop).performClick();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(100));
        Intent upcoming = card(shop.upcomingRecyclerView, 0);

        ShopDetailActivity a = open(repeated);
        assertEquals("Shadow Glider", text(a, R.id.shopDetailItemName));
        // With no description, both the text and its title are hidden.
        assertEquals(View.GONE, shown(a, R.id.shopDetailItemDescription));
        assertEquals(View.GONE, shown(a, R.id.shopDetailDescriptionTitle));
        assertEquals(View.GONE, shown(a, R.id.shopDetailNewTag));
        // A repeated shop item keeps its price row even though it is not new.
        assertEquals(View.VISIBLE, shown(a, R.id.shopDetailPriceRow));
        assertEquals(a.getColor(R.color.blackEnd), a.getWindow().getStatusBarColor());

        a = open(upcoming);
        assertEquals("Nova Drifter", text(a, R.id.shopDetailItemName));
        assertEquals(View.GONE, shown(a, R.id.shopDetailNewTag));
        // Upcoming items hide the price and occurrence rows and show their slug in a separate
        // view.
        assertEquals(View.GONE, shown(a, R.id.shopDetailPriceRow));
        assertEquals(View.GONE, shown(a, R.id.shopDetailItemOccurrenceRow));
        assertEquals(View.VISIBLE, shown(a, R.id.shopDetailItemSlugUpcoming));
        // This slug keeps a capital O, unlike the regular shop slug checked in the first test.
        assertEquals("epic | Outfit", text(a, R.id.shopDetailItemSlugUpcoming));
        assertEquals(a.getColor(R.color.purpleStart), a.getWindow().getNavigationBarColor());
    }
}
