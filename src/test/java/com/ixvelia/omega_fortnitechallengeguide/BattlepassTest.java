/*
 * Drives the battle pass screens through Robolectric, using the data reached through Host and
 * FirebaseFirestore. It covers three things: the grid of level cards opened from the main screen,
 * the adapter's ordering of level keys, and the tier screen whose detail panel follows the tapped
 * cell. Each test launches its activity with setup() and waits with Host.settle so the item loads
 * have landed. It then reads views and started intents through Robolectric shadows. setUp calls
 * Host.fresh before every test, and levelPaddingAndDuplicates writes its own document before
 * building its activity.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.firestore.FirebaseFirestore;

import app.Host;
import app.ui.cards.BattlepassLevelAdapter;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class BattlepassTest {
    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    /**
     * Reads the text of the view with the given id, which must be a TextView or the cast throws.
     */
    static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void gridFromMainButton() throws Exception {
        MainActivity main = Host.main();
        main.battlepassButton.performClick();
        // The button starts the grid with an intent rather than showing it, so the test takes that
        // intent from the shadow and launches BattlepassActivity2 with it, keeping whatever extras
        // the button set.
        Intent open = shadowOf(main).getNextStartedActivity();
        BattlepassActivity2 grid = Robolectric.buildActivity(BattlepassActivity2.class, open).setup().visible().get();
        Host.settle(600);
        RecyclerView list = grid.recycler;
        // Reads the first four laid-out children by index; the card layout reuses the shop card
        // ids, with the level text in newShopCardVbuck.
        String[] names = new String[4], levels = new String[4];
        for (int i = 0; i < 4; i++) {
            names[i] = ((TextView) list.getChildAt(i).findViewById(R.id.newShopCardText)).getText().toString();
            levels[i] = ((TextView) list.getChildAt(i).findViewById(R.id.newShopCardVbuck)).getText().toString();
        }
        assertArrayEquals(new String[]{"Meowscles", "Hop Flop", "Bubble Wrap", "Kit's Charge"}, names);
        // Cards run in level order, with Hop Flop and Bubble Wrap both at level 5.
        assertArrayEquals(new String[]{"Level 1", "Level 5", "Level 5", "Level 12"}, levels);
        View first = list.getChildAt(0), second = list.getChildAt(1), third = list.getChildAt(2);
        // Equal tops with the second card further right, then the third card back at the first
        // card's left and lower down, show a grid that wraps after two columns.
        assertEquals(first.getTop(), second.getTop());
        assertTrue(second.getLeft() > first.getLeft());
        assertEquals(first.getLeft(), third.getLeft());
        assertTrue(third.getTop() > first.getTop());
        View epic = list.getChildAt(3);
        // The fourth card is the Epic one, and its background is checked by the resource its
        // drawable was created from.
        assertEquals(R.drawable.gradient_purple_animation,
                shadowOf(((ImageView) epic.findViewById(R.id.newShopCardBackground)).getDrawable()).getCreatedFromResId());
        // A BitmapDrawable shows the card's image had been loaded into a bitmap by the end of the
        // settle.
        assertTrue(((ImageView) epic.findViewById(R.id.newShopCardImage)).getDrawable() instanceof BitmapDrawable);

        epic.performClick();
        Intent detail = shadowOf(grid).getNextStartedActivity();
        assertEquals(ShopDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals("Kit's Charge", detail.getStringExtra("itemName"));
        // The detail screen is the shop's: the level goes in as itemPrice without the "Level "
        // prefix the card shows, and rarity and type are joined as "Epic | Glider" in itemSlug.
        assertEquals("12", detail.getStringExtra("itemPrice"));
        assertEquals("Epic | Glider", detail.getStringExtra("itemSlug"));
        assertEquals("Claws out.", detail.getStringExtra("itemDescription"));

        // The toolbar's up item must finish the grid rather than start another activity.
        shadowOf(grid).clickMenuItem(android.R.id.home);
        assertTrue(grid.isFinishing());
    }

    @Test
    public void levelPaddingAndDuplicates() throws Exception {
        // A LinkedHashMap keeps the rows in insertion order, so the duplicate levels reach the
        // activity in the order a to f.
        Map<String, Object> doc = new LinkedHashMap<>();
        String[][] rows = {{"a", "5"}, {"b", "5"}, {"c", "12"}, {"d", "12"}, {"e", "5"}, {"f", "100"}};
        for (String[] row : rows) {
            doc.put(row[0], Map.of("Name", row[0], "Level", row[1], "Rarity", "Rare", "Type", "Emote", "Image", "https://cdn.stub/img/bp1.png"));
        }
        // Replaces the battlepassV3 document before the activity is built, so the grid is filled
        // from these six rows.
        FirebaseFirestore.getInstance().docs.put("Challenges/battlepassV3", doc);
        BattlepassActivity2 grid = Robolectric.buildActivity(BattlepassActivity2.class).setup().get();
        Host.settle(200);
        BattlepassLevelAdapter adapter = (BattlepassLevelAdapter) grid.recycler.getAdapter();
        // Keys are the level padded to three digits, and a repeated level gets one more digit.
        // Rows b, d and e (the second 5, the second 12 and the third 5) take 0, 1 and 2 in arrival
        // order, giving 0050, 0121 and 0052. Sorted as strings, 005 precedes 0050 and 0052, so
        // each level's rows stay together.
        assertEquals(java.util.List.of("005", "0050", "0052", "012", "0121", "100"), adapter.itemKeys);
        // The entry under 0052 is row e, so the suffix follows arrival order across all
        // duplicates, not the count within one level.
        assertEquals("e", ((Map) adapter.items.get("0052")).get("Name"));
    }

    @Test
    public void tiers() throws Exception {
        // BattlepassActivity is the tier screen: a detail panel above a list of tier cells.
        BattlepassActivity tiers = Robolectric.buildActivity(BattlepassActivity.class).setup().visible().get();
        Host.settle(600);
        // Before any tap the panel shows the first tier's item.
        assertEquals("Meowscles", text(tiers, R.id.battlepass_item_name));
        assertEquals("Outfit", text(tiers, R.id.battlepass_item_type));
        assertEquals("Legendary", text(tiers, R.id.battlepass_item_rarity));
        assertEquals("Tier 1", text(tiers, R.id.battlepass_item_tier));

        RecyclerView list = tiers.findViewById(R.id.battlepassRecycler);
        // All four items are laid out, the first two side by side in one row.
        assertEquals(4, list.getChildCount());
        assertEquals(list.getChildAt(0).getTop(), list.getChildAt(1).getTop());
        assertTrue(list.getChildAt(1).getLeft() > list.getChildAt(0).getLeft());
        // The cell shows the bare tier number, while the panel prefixes it with "Tier".
        assertEquals("2", ((TextView) list.getChildAt(1).findViewById(R.id.battlepassItemLevel)).getText().toString());

        // Tapping the second cell switches the panel to that item and restyles the screen for its
        // rarity: the status bar, the rarity label and the image backdrop all take the purple
        // resources.
        list.getChildAt(1).performClick();
        Host.settle(400);
        assertEquals("Kit's Charge", text(tiers, R.id.battlepass_item_name));
        assertEquals("Glider", text(tiers, R.id.battlepass_item_type));
        assertEquals("Epic", text(tiers, R.id.battlepass_item_rarity));
        assertEquals("Tier 2", text(tiers, R.id.battlepass_item_tier));
        assertEquals(tiers.getColor(R.color.purpleEnd), tiers.getWindow().getStatusBarColor());
        assertEquals(R.drawable.layout_battlepass_rarity_title_purple,
                shadowOf(tiers.findViewById(R.id.battlepass_item_rarity).getBackground()).getCreatedFromResId());
        assertEquals(R.drawable.layout_battlepass_ambient_purple,
                shadowOf(tiers.findViewById(R.id.battlepass_item_image_background).getBackground()).getCreatedFromResId());
        assertTrue(((ImageView) tiers.findViewById(R.id.battlepass_item_image)).getDrawable() instanceof BitmapDrawable);
    }
}
