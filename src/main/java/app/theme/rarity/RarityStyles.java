/*
 * Turns a rarity text into four resource ids: a start color, an end color, an animation drawable
 * and a border drawable. getRarityStyle picks one index from the text, reads that index from each
 * of the four parallel arrays and returns the four ids together as a GradientStyle. Because one
 * index reads all four arrays, their entries must stay in the same order and their lengths must
 * match.
 */
package app.theme.rarity;

import com.ixvelia.omega_fortnitechallengeguide.R;

public class RarityStyles
{
    /**
     * Index i in every array belongs to the same rarity, and index 3 is the fallback for text that
     * matches no test. getRarityStyle can return indexes up to 13, so an array with fewer than 14
     * entries would throw ArrayIndexOutOfBoundsException.
     */
    public static int[] startColors =
            {
                    R.color.greenStart, // "uncommon"
                    R.color.blueStart, // "rare"
                    R.color.purpleStart, // "epic"
                    R.color.brownStart, //""
                    R.color.iconStart, // "icon"
                    R.color.frozenStart, // "frozen"
                    R.color.darkPurpleStart, // "dark"
                    R.color.blackStart, // "shadow"
                    R.color.lavaStart, // "lava"
                    R.color.starBlueStart, // "star"
                    R.color.slurpStart, // "slurp"
                    R.color.dcBlueStart, // "dc"
                    R.color.greyStart, // "common"
                    R.color.redStart // "marvel"
            };
    public static int[] endColors =
            {
                    R.color.greenEnd, // "uncommon"
                    R.color.blueEnd, // "rare"
                    R.color.purpleEnd, // "epic"
                    R.color.brownEnd, // ""
                    R.color.iconEnd, // "icon"
                    R.color.frozenEnd, // "frozen"
                    R.color.darkPurpleEnd, // "dark"
                    R.color.blackEnd, // "shadow"
                    R.color.lavaEnd, // "lava"
                    R.color.starBlueEnd, // "star"
                    R.color.slurpEnd, // "slurp"
                    R.color.dcBlueEnd, // "dc"
                    R.color.greyEnd, // "common"
                    R.color.redEnd // marvel
            };
    public static int[] animationDrawables =
            {
                    R.drawable.gradient_green_animation, // "uncommon"
                    R.drawable.gradient_blue_animation, // "rare"
                    R.drawable.gradient_purple_animation, // "epic"
                    R.drawable.gradient_brown_animation, // ""
                    R.drawable.gradient_icon_animation, // "icon"
                    R.drawable.gradient_frozen_animation, // "frozen"
                    R.drawable.gradient_dark_purple_animation, // "dark"
                    R.drawable.gradient_black_animation, // "shadow"
                    R.drawable.gradient_lava_animation, // "lava"
                    R.drawable.gradient_star_blue_animation, // "star"
                    R.drawable.gradient_slurp_animation, // "slurp"
                    R.drawable.gradient_dc_blue_animation, // "dc"
                    R.drawable.gradient_grey_animation, // "common"
                    R.drawable.gradient_red_animation // "marvel"
            };
    public static int[] borderDrawables =
            {
                    R.drawable.thunder_border_green, // "uncommon"
                    R.drawable.thunder_border_blue, // "rare"
                    R.drawable.thunder_border_purple, // "epic"
                    R.drawable.thunder_border_brown, // ""
                    R.drawable.thunder_border_icon_series, // "icon"
                    R.drawable.thunder_border_frozen, // "frozen"
                    R.drawable.thunder_border_dark_purple, // "dark"
                    R.drawable.thunder_border_black, // "shadow"
                    R.drawable.thunder_border_lava, // "lava"
                    R.drawable.thunder_border_star_blue, // "star"
                    R.drawable.thunder_border_slurp, // "slurp"
                    R.drawable.thunder_border_dc_blue, // "dc"
                    R.drawable.thunder_border_grey, // "common"
                    R.drawable.thunder_border_red // "marvel"
            };

    /**
     * GradientStyle is an inner, non-static class, so each instance must be created through a
     * RarityStyles instance, as getRarityStyle does. Its fields hold resource ids, not resolved
     * colors or drawables.
     */
    public class GradientStyle
    {
        public int startColor;
        public int endColor;
        public int animationRes;
        public int borderRes;

        public GradientStyle(int startColor, int endColor, int animationId, int borderId)
        {
            this.startColor = startColor;
            this.endColor = endColor;
            this.animationRes = animationId;
            this.borderRes = borderId;
        }
    }

    /**
     * Each test lowercases the text and checks whether it contains a keyword, and the first match
     * decides the index. Because these are substring tests, any text containing "dc" gets index 11
     * unless an earlier keyword matched first. A null rarity throws NullPointerException at the
     * first toLowerCase call.
     */
    public GradientStyle getRarityStyle(String rarity)
    {
        int start;

        // "uncommon" must be tested before "common" because it contains "common". "Uncommon"
        // lowercases to "uncommon", matches here and gets index 0, the green entries, while
        // "Common" fails every earlier test and gets index 12, the grey entries.
        if (rarity.toLowerCase().contains("uncommon"))
            start = 0;
        else if (rarity.toLowerCase().contains("rare"))
            start = 1;
        else if (rarity.toLowerCase().contains("epic"))
            start = 2;
        else if (rarity.toLowerCase().contains("icon"))
            start = 4;
        else if (rarity.toLowerCase().contains("frozen"))
            start = 5;
        else if (rarity.toLowerCase().contains("dark"))
            start = 6;
        else if (rarity.toLowerCase().contains("shadow"))
            start = 7;
        else if (rarity.toLowerCase().contains("lava"))
            start = 8;
        else if (rarity.toLowerCase().contains("star"))
            start = 9;
        else if (rarity.toLowerCase().contains("slurp"))
            start = 10;
        else if (rarity.toLowerCase().contains("dc"))
            start = 11;
        else if (rarity.toLowerCase().contains("common"))
            start = 12;
        else if (rarity.toLowerCase().contains("marvel"))
            start = 13;
        else // "" Or not found
            start = 3;

        // Text that matches no test, such as "" or "Legendary", reaches the final else with index
        // 3, so the style is built from the brown entries.
        return new GradientStyle(RarityStyles.startColors[start],
                RarityStyles.endColors[start],
                RarityStyles.animationDrawables[start],
                RarityStyles.borderDrawables[start]);
    }
}
