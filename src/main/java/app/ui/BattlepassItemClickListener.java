/*
 * Shows the details of a tapped battle pass item in the hosting activity's detail area, using the
 * item's index into the adapter's parallel arrays of titles, subtitles, rarities and image URLs.
 * On each click it fills the type, rarity, name and tier texts. It then picks a status bar colour,
 * a rarity label background and an ambient background from the rarity string, and starts an image
 * load into the item image view.
 */
package app.ui;

import android.graphics.drawable.Drawable;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import com.bumptech.glide.Glide;
import com.ixvelia.omega_fortnitechallengeguide.BattlepassActivity;
import com.ixvelia.omega_fortnitechallengeguide.R;

public class BattlepassItemClickListener implements View.OnClickListener {

    public final BattlePassAdapter adapter;
    /**
     * Zero-based index shared by all of the adapter's arrays, so each array must hold at least
     * position + 1 entries.
     */
    public final int position;

    public BattlepassItemClickListener(BattlePassAdapter battlePassAdapter, int position) {
        this.adapter = battlePassAdapter;
        this.position = position;
    }

    @Override
    public void onClick(View view) {

        // The adapter's listener is cast to BattlepassActivity throughout, so it must be that
        // activity or every cast below throws ClassCastException.
        BattlePassAdapter.BattlePassItemClickListener clickListener = adapter.clickListener;
        String itemTitle = adapter.titles[position];
        String itemSubtitle = adapter.subtitles[position];
        String itemRarity = adapter.rarities[position];
        String itemImage = adapter.imageUrls[position];
        // Tiers are shown one-based: position 0 becomes "Tier 1" and position 9 becomes "Tier 10".
        int tier_num = position + 1;

        TextView content_type = ((BattlepassActivity) clickListener).findViewById(R.id.battlepass_item_type);
        TextView content_rarity = ((BattlepassActivity) clickListener).findViewById(R.id.battlepass_item_rarity);
        TextView content_name = ((BattlepassActivity) clickListener).findViewById(R.id.battlepass_item_name);
        TextView tier = ((BattlepassActivity) clickListener).findViewById(R.id.battlepass_item_tier);
        ImageView item_img = ((BattlepassActivity) clickListener).findViewById(R.id.battlepass_item_image);
        ImageView ambient_img = ((BattlepassActivity) clickListener).findViewById(R.id.battlepass_item_image_background);
        content_rarity.setVisibility(View.VISIBLE);
        tier.setVisibility(View.VISIBLE);

        content_type.setText(itemSubtitle);
        content_rarity.setText(itemRarity);
        content_name.setText(itemTitle);
        tier.setText("Tier " + tier_num);

        Window window = ((BattlepassActivity) clickListener).getWindow();
        // Status bar colour set through setStatusBarColor only takes effect while the window has
        // this flag.
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

        Drawable background;
        // Matching is exact and case-sensitive, and a null rarity throws NullPointerException
        // here. "Legendary" and any unlisted value such as "Mythic" take the brown branch. "DC"
        // still reaches its own case even though it is written after default.
        switch (itemRarity) {
            case "Uncommon":
                window.setStatusBarColor(((BattlepassActivity) clickListener).getResources().getColor(R.color.greenEnd));
                content_rarity.setBackground(((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_rarity_title_green));
                background = ((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_ambient_green);
                break;
            case "Rare":
                window.setStatusBarColor(((BattlepassActivity) clickListener).getResources().getColor(R.color.blueEnd));
                content_rarity.setBackground(((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_rarity_title_blue));
                background = ((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_ambient_blue);
                break;
            case "Epic":
                window.setStatusBarColor(((BattlepassActivity) clickListener).getResources().getColor(R.color.purpleEnd));
                content_rarity.setBackground(((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_rarity_title_purple));
                background = ((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_ambient_purple);
                break;
            case "Legendary":
            default:
                window.setStatusBarColor(((BattlepassActivity) clickListener).getResources().getColor(R.color.brownEnd));
                content_rarity.setBackground(((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_rarity_title_brown));
                background = ((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_ambient_brown);
                break;
            case "DC":
                window.setStatusBarColor(((BattlepassActivity) clickListener).getResources().getColor(R.color.blackEnd));
                content_rarity.setBackground(((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_rarity_title_black));
                background = ((BattlepassActivity) clickListener).getResources().getDrawable(R.drawable.layout_battlepass_ambient_black);
                break;
        }
        // Every branch, default included, assigns background, so it is always set when this line
        // runs.
        ambient_img.setBackground(background);
        // Glide loads the URL asynchronously and puts the image into the view when it arrives.
        Glide.with((BattlepassActivity) clickListener)
                .load(itemImage)
                .into(item_img);
    }
}
