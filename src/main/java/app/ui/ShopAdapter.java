/*
 * Recycler adapter for a shop list with a creator code row at middlePosition and item cards
 * everywhere else. Each card reads its fields from a JSON array in one of two layouts chosen by a
 * remote config flag, styles itself by rarity with an animated gradient, and on click opens a
 * detail screen with shared element transitions, passing the item data as intent extras. Adapter
 * positions after the creator row map to the JSON index one lower, because that row takes one
 * slot.
 */
package app.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.AnimationDrawable;
import android.os.Build;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.app.ActivityOptionsCompat;
import androidx.core.content.ContextCompat;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.CircularProgressDrawable;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.remoteconfig.FirebaseRemoteConfig;
import com.ixvelia.omega_fortnitechallengeguide.R;
import com.ixvelia.omega_fortnitechallengeguide.ShopDetailActivity;

import app.theme.rarity.RarityStyles;

import org.json.JSONArray;
import org.json.JSONException;

public class ShopAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Shop entries; the shape of each element depends on the remote config format flag read during
     * binding.
     */
    public JSONArray items;
    public Context context;
    /**
     * Adapter position of the creator row; adapter positions run from 0 to items.length(), one
     * more than the number of entries.
     */
    public int middlePosition;

    public ShopAdapter(JSONArray items, int middlePosition){
        this.items = items;
        this.middlePosition = middlePosition;
    }

    @Override
    public int getItemViewType(int position) {
        // View type 1 is the creator row and 0 is an item card; onCreateViewHolder inflates by
        // these same values.
        if (position == middlePosition) {
            return 1;
        }

        return 0;
    }

    public class ItemViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;
        public ItemViewHolder(MaterialCardView card){
            super(card);
            this.card = card;
        }
    }

    /**
     * Holder for the creator row; the code text view is looked up once, when the holder is
     * created.
     */
    public class CreatorViewHolder extends RecyclerView.ViewHolder {
        public TextView creatorCode;

        public CreatorViewHolder(LinearLayout layout){
            super(layout);
            this.creatorCode = layout.findViewById(R.id.creatorCodeTextView);
        }
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // The context is kept for binding and for openDetail, so binding relies on
        // onCreateViewHolder having run first.
        context = parent.getContext();
        if(viewType == 1) {
            LinearLayout layout = (LinearLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.recycler_shop_middle, parent, false);
            return new CreatorViewHolder(layout);
        }
        else {
            MaterialCardView card = (MaterialCardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.new_shop_card, parent, false);
            return new ItemViewHolder(card);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {

        if(holder instanceof CreatorViewHolder) {
            ((CreatorViewHolder) holder).creatorCode.setText(FirebaseRemoteConfig.getInstance().getString("CreatorCode"));
        }
        else {
            // Positions past the creator row shift down by one: with middlePosition 3, adapter
            // position 5 reads JSON element 4, while positions 0 to 2 read their own index.
            if(position >= middlePosition) position--;

            MaterialCardView card = ((ItemViewHolder) holder).card;
            ImageView background = card.findViewById(R.id.newShopCardBackground);
            ImageView image = card.findViewById(R.id.newShopCardImage);
            ImageView vbuckIcon = card.findViewById(R.id.newShopCardVbuckIcon);
            TextView text = card.findViewById(R.id.newShopCardText);
            TextView vbuck = card.findViewById(R.id.newShopCardVbuck);
            TextView newTag = card.findViewById(R.id.newShopNewTag);

            try {
                String name;
                String price;
                String iconImage;
                String backgroundImage;
                String rarity;
                String description;
                String type;
                String occurrences;

                // The "fapi" layout nests item data in the first element of an "items" array, with
                // rarity and type as objects holding "value", price in "finalPrice", and
                // occurrences counted from the length of "shopHistory". The other layout reads
                // flat fields and takes occurrences from "history". Any missing key throws
                // JSONException, which skips the rest of this card's setup.
                if (FirebaseRemoteConfig.getInstance().getString("FortniteShop").equals("fapi")) {
                    name = this.items.getJSONObject(position).getJSONArray("items").getJSONObject(0).getString("name");
                    price = this.items.getJSONObject(position).getString("finalPrice");
                    iconImage = this.items.getJSONObject(position).getJSONArray("items").getJSONObject(0).getJSONObject("images").getString("icon");
                    backgroundImage = this.items.getJSONObject(position).getJSONArray("items").getJSONObject(0).getJSONObject("images").getString("featured");
                    rarity = this.items.getJSONObject(position).getJSONArray("items").getJSONObject(0).getJSONObject("rarity").getString("value");
                    description = this.items.getJSONObject(position).getJSONArray("items").getJSONObject(0).getString("description");
                    // The displayed type joins rarity and type, for example "epic | outfit".
                    type = rarity + " | " + this.items.getJSONObject(position).getJSONArray("items").getJSONObject(0).getJSONObject("type").getString("value");
                    occurrences = Integer.toString(this.items.getJSONObject(position).getJSONArray("items").getJSONObject(0).getJSONArray("shopHistory").length());
                }
                else {
                    name = this.items.getJSONObject(position).getString("name");
                    price = this.items.getJSONObject(position).getString("price");
                    iconImage = this.items.getJSONObject(position).getJSONObject("images").getString("icon");
                    backgroundImage = this.items.getJSONObject(position).getJSONObject("images").getString("featured");
                    rarity = this.items.getJSONObject(position).getString("rarity");
                    description = this.items.getJSONObject(position).getString("description");
                    type = this.items.getJSONObject(position).getString("rarity") + " | " + this.items.getJSONObject(position).getString("type");
                    occurrences = this.items.getJSONObject(position).getJSONObject("history").getString("occurrences");
                }

                // Setup NEW instead of number of times featured in shop
                if(Integer.parseInt(occurrences) > 1) {
                    // A count above 1 hides the NEW tag, and 0 or 1 shows it, so an item listed
                    // once counts as new.
                    newTag.setVisibility(View.GONE);
                    Log.d("NewTag", "Here " + name);
                }
                else {
                    newTag.setVisibility(View.VISIBLE);
                }

                // Apply rarity theme
                RarityStyles.GradientStyle style = new RarityStyles().getRarityStyle(rarity);
                // The stroke takes the style's start color, and the background takes the style's
                // animation resource, which the cast below requires to be an AnimationDrawable.
                card.setStrokeColor(ContextCompat.getColor(context, style.startColor));
                background.setImageDrawable(context.getDrawable(style.animationRes));

                // setForeground exists only from API 23 (M), so older devices skip the dark
                // overlay; other rarities clear it.
                if (rarity.toLowerCase().contains("dark") && Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    // Any rarity whose lowercase text contains "dark" gets the overlay.
                    background.setForeground(context.getDrawable(R.drawable.dark_foreground));
                } else if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
                    background.setForeground(null);
                }

                // Start background gradient animation
                AnimationDrawable backgroundAnimation = (AnimationDrawable) background.getDrawable();
                // Each frame fades in over 10 ms and out over 1000 ms, so consecutive gradient
                // frames overlap as they change.
                backgroundAnimation.setEnterFadeDuration(10);
                backgroundAnimation.setExitFadeDuration(1000);
                backgroundAnimation.start();

                // Apply item name formatting
                if (name.length() > 10) {
                    // Names longer than 10 characters use 20 sp text: a 12-character name gets 20
                    // and a 10-character one gets 24.
                    text.setTextSize(20);
                } else {
                    text.setTextSize(24);
                }
                text.setText(name);
                vbuck.setText(price);

                // Load Item Image
                final CircularProgressDrawable circularProgressDrawable = new CircularProgressDrawable(context);
                circularProgressDrawable.setStrokeWidth(10f);
                circularProgressDrawable.setCenterRadius(70f);
                circularProgressDrawable.start();

                Glide.with(card.getContext()).load(iconImage).placeholder(circularProgressDrawable).into(image);

                View.OnClickListener clickListener;
                // These locals are captured by the click listener, so a click uses the values
                // bound for this position.
                String finalDescription = description;
                String finalType = type;
                String finalRarity = rarity;
                String finalPrice = price;
                String finalName = name;
                String finalIconImage = iconImage;
                String finalOccurrences = occurrences;
                String finalBackgroundImage = backgroundImage;
                clickListener = view -> openDetail(background, image, vbuckIcon, vbuck, text, finalBackgroundImage,
                        finalIconImage, finalRarity, finalPrice, finalName, finalDescription, finalType, finalOccurrences, view);

                // Each bind replaces the card's listener, so a recycled card opens the item it
                // currently shows.
                card.setOnClickListener(clickListener);
            } catch (JSONException e) {
                // A JSON failure is only logged, and the steps after the failing read do not run
                // for this card.
                e.printStackTrace();
            }
        }
    }

    /**
     * Starts the shop detail screen with a shared element transition from the card's background,
     * image, currency icon, price and name views, passing the item fields as extras.
     */
    public void openDetail(ImageView background, ImageView image, ImageView vbuckIcon, TextView vbuck, TextView text,
                           String backgroundImage,
                           String iconImage, String rarity, String price, String name, String description,
                           String type, String occurrences, View view) {
        Intent intent = new Intent(context, ShopDetailActivity.class);

        // The cast assumes the context captured in onCreateViewHolder is an Activity.
        Activity activity = (Activity) context;
        // Each view is paired with its own transition name, and the transition matches views
        // across the two screens by these names.
        Pair<View, String>[] sharedElements = new Pair[]{
                new Pair<>((View) background, background.getTransitionName()),
                new Pair<>((View) image, image.getTransitionName()),
                new Pair<>((View) vbuckIcon, vbuckIcon.getTransitionName()),
                new Pair<>((View) vbuck, vbuck.getTransitionName()),
                new Pair<>((View) text, text.getTransitionName())};
        ActivityOptionsCompat options =
                ActivityOptionsCompat.makeSceneTransitionAnimation(activity,
                        sharedElements);

        // Item Image
        if (backgroundImage.equals("false") || backgroundImage.equals("null")) {
            intent.putExtra("ShopBackgroundImage", iconImage);
        }
        else {
            intent.putExtra("ShopBackgroundImage", backgroundImage);
        }

        // Rarity Color
        intent.putExtra("backgroundColor", rarity);
        // Item Data
        intent.putExtra("itemPrice", price);
        intent.putExtra("itemName", name);
        intent.putExtra("itemDescription", description);
        intent.putExtra("itemSlug", type);
        intent.putExtra("itemOccur", occurrences);
        // The options bundle carries the scene transition into the new activity.
        context.startActivity(intent, options.toBundle());
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        // One extra slot holds the creator row, so 20 entries give 21 positions.
        return items.length()+1;
    }
}
