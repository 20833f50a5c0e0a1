/*
 * Shows one animated card per entry of items, in key order. Each bind reads the entry's map,
 * styles the card from its rarity with RarityStyles, starts the background animation, sizes the
 * name text by its length, shows the level, and loads the image with Glide behind a spinning
 * placeholder. A click calls openDetail, which starts ShopDetailActivity with a scene transition
 * of five card views and passes the item's fields as extras. The context comes from the parent in
 * onCreateViewHolder and is shared by binding and openDetail.
 */
package app.ui.cards;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ixvelia.omega_fortnitechallengeguide.R;
import com.ixvelia.omega_fortnitechallengeguide.ShopDetailActivity;

import app.theme.rarity.RarityStyles;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.TreeMap;

/**
 * Each value in items must be a Map<String, String> with the keys Name, Level, Image, Rarity, Type
 * and Description.
 */
public class BattlepassLevelAdapter extends RecyclerView.Adapter {
    /**
     * Sorted by key; getItemCount uses its size, so itemKeys must stay in step with it.
     */
    public TreeMap<String, Object> items;
    /**
     * Snapshot of the keys taken in the constructor; entries added to items later have no key
     * here.
     */
    public List<String> itemKeys;
    public Context context;

    public BattlepassLevelAdapter(TreeMap<String, Object> items) {
        this.items = items;
        // The keys are copied once, in the TreeMap's sorted order, so position i shows the i-th
        // key.
        itemKeys = new ArrayList<>(items.keySet());
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // This context is used for binding and for openDetail. It must be an Activity for the
        // scene-transition cast.
        context = parent.getContext();
        MaterialCardView card = (MaterialCardView) LayoutInflater.from(parent.getContext()).inflate(R.layout.new_shop_card, parent, false);
        return new ShopCardHolder(card);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        MaterialCardView card = ((ShopCardHolder) holder).card;
        // vbuckIcon and vbuckIconDuplicate look up the same id, so hiding the duplicate also hides
        // vbuckIcon.
        final ImageView background = card.findViewById(R.id.newShopCardBackground), image = card.findViewById(R.id.newShopCardImage), vbuckIcon = card.findViewById(R.id.newShopCardVbuckIcon);
        final TextView text = card.findViewById(R.id.newShopCardText), vbuck = card.findViewById(R.id.newShopCardVbuck);
        final ImageView vbuckIconDuplicate = card.findViewById(R.id.newShopCardVbuckIcon);
        // The new tag is always hidden on these cards.
        final TextView isNew = card.findViewById(R.id.newShopNewTag);

        vbuckIconDuplicate.setVisibility(View.GONE);

        // A value that is not a map fails here with a ClassCastException.
        final Map<String, String> itemMappedList = ((Map<String, String>) items.get(itemKeys.get(position)));
        final String name = itemMappedList.get("Name"), level = itemMappedList.get("Level"), image_url = itemMappedList.get("Image"),
                rarity = itemMappedList.get("Rarity"), description = itemMappedList.get("Description");
        StringBuilder sBuilder = new StringBuilder();
        // For example, "Epic | Outfit". A null rarity or type is appended as "null".
        String category = sBuilder.append(rarity).append(" | ").append(itemMappedList.get("Type")).toString();

        isNew.setVisibility(View.GONE);
        // The style gives the stroke colour and a drawable that must be an AnimationDrawable, or
        // the cast below fails.
        RarityStyles.GradientStyle style = new RarityStyles().getRarityStyle(rarity);
        // startColor is a colour resource id, resolved against the stored context.
        card.setStrokeColor(ContextCompat.getColor(context, style.startColor));
        background.setImageDrawable(context.getDrawable(style.animationRes));
        AnimationDrawable animationDrawable = ((AnimationDrawable) background.getDrawable());
        // Frames fade in over 10 ms and fade out over 1000 ms.
        animationDrawable.setEnterFadeDuration(10);
        animationDrawable.setExitFadeDuration(1000);
        animationDrawable.start();

        // Names over 20 chars get 18sp, names of 11–20 chars get 20sp and shorter names the card's
        // own 24sp.
        if (name.length() > 20) {
            text.setTextSize(18);
        } else if (name.length() > 10) {
            text.setTextSize(20);
        } else {
            text.setTextSize(24);
        }

        text.setText(name);
        // For example, level "5" shows "Level 5", and a null level shows "Level null".
        vbuck.setText("Level " + level);

        // Spinner used as Glide's placeholder while the image loads; the stroke width of 10 and
        // centre radius of 70 are in pixels.
        CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
        circularProgressDrawable.setStrokeWidth(10);
        circularProgressDrawable.setCenterRadius(70);
        circularProgressDrawable.start();

        Glide.with(card.getContext()).load(image_url).placeholder(circularProgressDrawable).into(image);

        // The lambda captures this bind's views and values, so the detail screen gets this row's
        // data; context, however, is read from the field at click time.
        card.setOnClickListener(view -> {
            openDetail(background, image, vbuckIcon, vbuck, text, image_url, rarity, level, name, description, category, view);
        });
    }

    @Override
    public int getItemCount() {
        // Counts items directly, not itemKeys.
        return items.size();
    }

    /**
     * A non-static inner class, so each holder keeps a reference to its adapter.
     */
    public class ShopCardHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;

        public ShopCardHolder(MaterialCardView card) {
            super(card);
            this.card = card;
        }
    }

    /**
     * The five views become shared elements, paired by their own transition names. The item data
     * goes to ShopDetailActivity as extras.
     */
    public void openDetail(ImageView background, ImageView image, ImageView vbuckIcon, TextView vbuck, TextView text, String image_url, String rarity, String price, String name, String description, String category, View view) {
        Intent intent = new Intent(context, ShopDetailActivity.class);
        // Each Pair uses the view's own transition name, so the detail layout needs views with the
        // same names for the shared elements to match.
        ActivityOptionsCompat options = ActivityOptionsCompat.makeSceneTransitionAnimation((Activity)
                        context,
                new Pair(background, background.getTransitionName()),
                new Pair(image, image.getTransitionName()),
                new Pair(vbuckIcon, vbuckIcon.getTransitionName()),
                new Pair(vbuck, vbuck.getTransitionName()),
                new Pair(text, text.getTransitionName())
        );

        intent.putExtra("ShopBackgroundImage", image_url);
        intent.putExtra("backgroundColor", rarity);
        // The level goes under itemPrice, because the click listener passes the level into
        // openDetail's price parameter.
        intent.putExtra("itemPrice", price);
        intent.putExtra("itemName", name);
        intent.putExtra("itemDescription", description);
        // itemSlug carries the "rarity | type" text built in onBindViewHolder.
        intent.putExtra("itemSlug", category);

        // The options bundle carries the shared-element pairs to the new activity.
        context.startActivity(intent, options.toBundle());
    }
}
