/*
 * Checks three helper classes against fixed expected values. RarityStyles maps a rarity name to
 * colours and drawables; the cases show "Uncommon" taking green although it contains "common",
 * "Rare Star" taking blue and "Dark Shadow" taking dark purple, so earlier substrings in the match
 * order win. StringBuilders' helpers are called once each with known arguments. DrawableResources'
 * ids are checked through reflection for rising order and their top 16 bits.
 */
package app;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.util.Pair;
import android.util.SparseArray;

import app.res.drawable.DrawableResources;
import app.text.StringBuilders;
import app.theme.rarity.RarityStyles;

import com.ixvelia.omega_fortnitechallengeguide.R;

import java.io.EOFException;
import java.lang.reflect.Field;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;

@RunWith(RobolectricTestRunner.class)
public class HelpersTest {

    @Test
    public void rarityNamesMapToTheirColoursAndDrawablesFirstMatchWins() {
        // "Uncommon" contains "common", which maps to grey below, so the uncommon case must be
        // matched before the common one.
        RarityStyles.GradientStyle s = new RarityStyles().getRarityStyle("Uncommon");
        assertEquals(R.color.greenStart, s.startColor);
        assertEquals(R.color.greenEnd, s.endColor);
        assertEquals(R.drawable.gradient_green_animation, s.animationRes);
        assertEquals(R.drawable.thunder_border_green, s.borderRes);
        // case-insensitive substrings in a fixed order; anything else is the brown fallback
        String[] names = {"RARE", "epic", "Icon Series", "frozen", "Dark", "shadow", "Lava", "Star Wars",
                "slurp", "DC", "common", "Marvel", "", "Legendary", "Rare Star", "Dark Shadow"};
        // starts and borders line up with names by index, so adding a name means adding an entry
        // at the same place in both arrays.
        int[] starts = {R.color.blueStart, R.color.purpleStart, R.color.iconStart, R.color.frozenStart,
                R.color.darkPurpleStart, R.color.blackStart, R.color.lavaStart, R.color.starBlueStart,
                R.color.slurpStart, R.color.dcBlueStart, R.color.greyStart, R.color.redStart,
                R.color.brownStart, R.color.brownStart, R.color.blueStart, R.color.darkPurpleStart};
        int[] borders = {R.drawable.thunder_border_blue, R.drawable.thunder_border_purple,
                R.drawable.thunder_border_icon_series, R.drawable.thunder_border_frozen,
                R.drawable.thunder_border_dark_purple, R.drawable.thunder_border_black,
                R.drawable.thunder_border_lava, R.drawable.thunder_border_star_blue,
                R.drawable.thunder_border_slurp, R.drawable.thunder_border_dc_blue,
                R.drawable.thunder_border_grey, R.drawable.thunder_border_red,
                R.drawable.thunder_border_brown, R.drawable.thunder_border_brown,
                R.drawable.thunder_border_blue, R.drawable.thunder_border_dark_purple};
        for (int i = 0; i < names.length; i++) {
            s = new RarityStyles().getRarityStyle(names[i]);
            // The rarity name is passed as the assertion message so a failure shows which name
            // broke.
            assertEquals(names[i], starts[i], s.startColor);
            assertEquals(names[i], borders[i], s.borderRes);
        }
        // Marvel's end colour and animation are checked on their own; the loop covers only start
        // colours and borders.
        assertEquals(R.color.redEnd, new RarityStyles().getRarityStyle("MARVEL").endColor);
        assertEquals(R.drawable.gradient_red_animation, new RarityStyles().getRarityStyle("MARVEL").animationRes);
    }

    @Test
    public void stringBuildersGiveTheirDocumentedResults() throws Exception {
        // The first argument is only a capacity; the result still holds all four strings.
        assertEquals("abcd", StringBuilders.concatWithCapacity(1, "a", "b", "c", "d"));
        assertEquals("x1-2!", StringBuilders.buildMixed("x", 1, "-", 2, "!").toString());
        assertEquals(10f, StringBuilders.scaleAndOffset(5, 2, 3, 1), 0f);
        assertEquals(11, StringBuilders.scaleInt(7, 3, 2, 1));
        // A null first argument gives a number, not an exception.
        assertEquals(5, StringBuilders.lengthPlus(null, 1));
        StringBuilder b = new StringBuilder("a");
        // appendTwoStrings writes into the builder passed in, and the check at 250 shows the
        // caller's builder holds the result.
        assertEquals("abc", StringBuilders.appendTwoStrings(b, "b", "c"));
        assertEquals("abc", b.toString());

        SparseArray<Object> target = new SparseArray<>();
        // After this call, key 1 holds the list ["status"] and key 2 holds ["name"], each value
        // stored under the int that follows it.
        StringBuilders.fillSparseArrayLists(target, 1, List.of("x"), "name", 2, "status", 1);
        assertEquals(List.of("status"), target.get(1));
        assertEquals(List.of("name"), target.get(2));
        // Each string after the first is stored as a single-element list under the int that
        // follows it. Key 3 thus holds ["first"], which is then replaced by a Pair at 259.
        StringBuilders.fillSparseSingletons("first", target, 3, "second", 4, "third", 5, "fourth", 6);
        assertEquals(List.of("first"), target.get(3));
        assertEquals(List.of("fourth"), target.get(6));
        StringBuilders.putPair("n", "c", target, 3);
        assertEquals(new Pair<>("n", "c"), target.get(3));

        // With true nothing happens; with false the message is the prefix followed by the value,
        // so "bad " and 7 give "bad 7".
        StringBuilders.checkCondition(4, "bad ", 7, true);
        assertEquals("bad 7", assertThrows(IllegalArgumentException.class,
                () -> StringBuilders.checkCondition(4, "bad ", 7, false)).getMessage());
        StringBuilder json = new StringBuilder("<");
        // The builder already holds "<" and the expected text starts with it, so appendPairInfo
        // appends rather than replaces. An empty input ends in EOFException instead.
        assertEquals("<tok at column 5", StringBuilders.appendPairInfo(new d.e.e.a.a(" tok"), json));
        assertThrows(EOFException.class, () -> StringBuilders.appendPairInfo(new d.e.e.a.a(""), new StringBuilder()));
        d.e.c.o.e.b_2 sink = new d.e.c.o.e.b_2();
        StringBuilders.sendConcatenated("ab", "cd", sink);
        assertEquals("abcd", sink.a);
        // The three strings are joined into "abc" and logged as a warning under the tag given
        // last, which ShadowLog records for the check below.
        StringBuilders.logWarningLong(2, "a", "b", "c", "HelpersTest");
        assertEquals("abc", ShadowLog.getLogsForTag("HelpersTest").get(0).msg);
    }

    @Test
    public void drawableIdsAreUniqueRisingAndInTheDrawableBlock() throws Exception {
        int last = 0;
        // getInt(null) works only because every field is static. Each id must be larger than the
        // one before it, which also makes the ids unique.
        for (Field f : DrawableResources.class.getDeclaredFields()) {
            int id = f.getInt(null);
            assertTrue(f.getName(), id > last);
            assertEquals(f.getName(), 0x7F07, id >>> 16);
            last = id;
        }
        // Pins a few ids to their exact values so that a shift in the block is caught.
        assertEquals(0x7F070026, DrawableResources.abc_ab_share_pack_mtrl_alpha);
        assertEquals(2131165388, DrawableResources.design_password_eye);
        assertEquals(2131165553, DrawableResources.mtrl_dropdown_arrow);
        assertEquals(2131165556, DrawableResources.mtrl_ic_cancel);
        assertEquals(2131165561, DrawableResources.navigation_empty_icon);
    }
}
