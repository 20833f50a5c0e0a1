/*
 * Binds a JSON array of upcoming shop items to cards that show the item icon, its name and an
 * animated, rarity-coloured background. Tapping a card opens ShopDetailActivity with a
 * shared-element transition. onCreateViewHolder stores the parent's context, which binding,
 * openDetail and applyRarityStyle all use afterwards; openDetail casts it to Activity for the
 * transition. Each item is read for name, description, rarity, readableType and an images object
 * holding icon and featured. A missing key ends that bind at the JSONException and leaves the card
 * partly filled.
 */
package app.ui.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ixvelia.omega_fortnitechallengeguide.R;
import com.ixvelia.omega_fortnitechallengeguide.ShopDetailActivity;

import app.theme.rarity.RarityStyles;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class UpcomingShopAdapter extends RecyclerView.Adapter {
    public JSONArray shopItems;
    public Context context;

    public UpcomingShopAdapter(JSONArray items) {
        shopItems = items;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The constructor takes no context, so it is saved here; RecyclerView creates a holder
        // before binding it, so context is set before onBindViewHolder reads it.
        context = parent.getContext();
        MaterialCardView card = (MaterialCardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.recyclerview_layout_upcoming_shop_item, parent, false);
        return new UpcomingShopHolder(card);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        //Get views
        MaterialCardView card = ((UpcomingShopHolder) holder).card;
        final ImageView background = card.findViewById(R.id.upcomingShopCardBackground), image = card.findViewById(R.id.upcomingShopCardImage);
        final TextView text = card.findViewById(R.id.upcomingShopCardText);

        try {
            //Retrieve item
            final JSONObject item = shopItems.getJSONObject(position);

            //Get information
            final String itemName = item.getString("name");
            final String itemDescription = item.getString("description");
            StringBuilder sBuilder = new StringBuilder();
            // For example, rarity "Epic" and readableType "Outfit" give "Epic | Outfit", which is
            // later passed to the detail screen as itemSlug.
            final String itemCategory = sBuilder.append(item.getString("rarity")).append(" | ")
                    .append(item.getString("readableType")).toString();
            final JSONObject itemImages = item.getJSONObject("images");

            //Display cosmetic image
            Glide.with(context).load(itemImages.getString("icon")).into(image);

            //Display name
            text.setText(itemName);

            //Apply rarity style specific styles
            applyRarityStyle(item.getString("rarity"), card, background);

            //Card onclick
            card.setOnClickListener(view -> {
                // The lambda captures this item's views and values, so the tap opens the item
                // bound at that moment.
                openDetail(background, image, text, itemImages, item, itemName, itemDescription, itemCategory, view);
            });

        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    @Override
    public int getItemCount() {
        return shopItems.length();
    }

    public class UpcomingShopHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;

        public UpcomingShopHolder(MaterialCardView card) {
            super(card);
            this.card = card;
        }
    }

    /**
     * Pairs the card's background, image and name views with their transition names as shared
     * elements, so the detail activity can animate them from the card;
     * makeSceneTransitionAnimation needs an Activity, hence the cast of context.
     */
    public void openDetail(ImageView background, ImageView image, TextView text, JSONObject itemImages, JSONObject item, String itemName, String itemDescription, String itemCategory, View view) {
        try {
            //Intent for the detail activity
            Intent intent = new Intent(context, ShopDetailActivity.class);

            //Create transition of items
            ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)
                            context,
                    new Pair(background, background.getTransitionName()),
                    new Pair(image, image.getTransitionName()),
                    new Pair(text, text.getTransitionName())
            );

            //Put information to transition to new activity
            if(itemImages.getString("featured").equals("false")) {
                // featured is read as a string, and getString turns a JSON boolean false into
                // "false"; in that case the icon URL is sent, otherwise the featured URL.
                intent.putExtra("ShopBackgroundImage", item.getJSONObject("images").getString("icon"));
            } else {
                intent.putExtra("ShopBackgroundImage", item.getJSONObject("images").getString("featured"));
            }
            // The detail screen receives the rarity name under backgroundColor, not a colour
            // value.
            intent.putExtra("backgroundColor", item.getString("rarity"));
            intent.putExtra("itemName", itemName);
            intent.putExtra("itemDescription", itemDescription);
            intent.putExtra("itemSlug", itemCategory);

            // Reached only if every JSON read above succeeded; a JSONException means no activity
            // is opened.
            context.startActivity(intent, options.toBundle());
        } catch (JSONException e) {
            e.printStackTrace();
        }
    }

    public final void applyRarityStyle(String rarityString, MaterialCardView card, ImageView background){
        //Get rarity style and apply it to card
        RarityStyles.GradientStyle style = new RarityStyles().getRarityStyle(rarityString);
        // The card border uses the style's gradient start colour resource.
        card.setStrokeColor(ContextCompat.getColor(context, style.startColor));

        //Apply background
        background.setImageDrawable(context.getDrawable(style.animationRes));
        // The match ignores case, so any rarity containing "dark" in any letter case gets the dark
        // overlay.
        if (rarityString.toLowerCase().contains("dark")) {
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                // setForeground on a plain View exists only from API 23, so older devices skip the
                // overlay.
                background.setForeground(context.getDrawable(R.drawable.dark_foreground));
            }
        } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Clearing matters because cards are recycled: a card that last showed a dark item
            // would otherwise keep its overlay.
            background.setForeground(null);
        }
        // The cast requires animationRes to be an animation-list drawable; frames fade in over 10
        // ms and out over 1000 ms.
        final AnimationDrawable animationDrawable = ((AnimationDrawable) background.getDrawable());
        animationDrawable.setEnterFadeDuration(10);
        animationDrawable.setExitFadeDuration(1000);
        animationDrawable.start();
    }
}
