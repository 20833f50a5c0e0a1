/*
 * Feeds a RecyclerView of looking-for-group posts read from Firestore documents, plus an optional
 * loading row at the end. Each post gets a card showing its relative age, user, region, type,
 * message, LFG or LFM label, mic state, a player image loaded by Glide and a platform icon. Each
 * card also gets a background colour drawn at random so that two cards in a row never share one.
 * The constructor and addItems append one colour per post, which keeps cardColors aligned with
 * items. Setting showLoading adds one extra row whose view type is 1 and which binds nothing.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.gms.common.util.ArrayUtils;
import com.google.android.material.card.MaterialCardView;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.DocumentSnapshot;
import com.ixvelia.omega_fortnitechallengeguide.R;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;
import java.util.Random;

public class LfgAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    /**
     * Posts in display order; an adapter position indexes this array directly, except for the
     * trailing loading row.
     */
    public DocumentSnapshot[] items;
    public int[] colors = {R.color.lfg_blue, R.color.lfg_cyan, R.color.lfg_green, R.color.lfg_pink,
            R.color.lfg_purple, R.color.lfg_red, R.color.lfg_yellow};
    /**
     * Background colour resource for each post, one entry per index of items.
     */
    public List<Integer> cardColors = new ArrayList<>();
    /**
     * Static, so it carries over between adapter instances, and a new adapter's first card avoids
     * the colour that the previous batch ended on.
     */
    public static int lastColorIndex = 1;
    /**
     * When true, getItemCount reports one extra row, which getItemViewType turns into the loading
     * row.
     */
    public boolean showLoading = false;

    public LfgAdapter(DocumentSnapshot[] items) {
        this.items = items;

        // Determine Random Color for each Card
        int colorIndex;
        // The do-while draws again whenever it repeats the previous colour, so adjacent cards
        // differ. For example, with lastColorIndex 3, a draw of 3 is thrown away and drawn again
        // until it gives one of the other six indices.
        for (int i = 0; i < items.length; i++) {
            do {
                colorIndex = new Random().nextInt(colors.length);
            } while (colorIndex == lastColorIndex);
            cardColors.add(colors[colorIndex]);
            lastColorIndex = colorIndex;
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        RecyclerView.ViewHolder holder;

        // Type 0 is a post card; every other type gets the loading layout.
        if (viewType == 0) {
            MaterialCardView cv = (MaterialCardView) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lfg_card, parent, false);
            holder = new LfgHolder(cv);
        } else {
            RelativeLayout cv = (RelativeLayout) LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.lfg_loading, parent, false);
            holder = new LoadingHolder(cv);
        }

        return holder;
    }

    @Override
    public int getItemViewType(int position) {
        // Only the position one past the last post, which exists only while showLoading is true,
        // is the loading row.
        return position != items.length ? 0 : 1;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        // The loading row has no data to bind.
        if (holder instanceof LoadingHolder) return;
        FrameLayout card = ((LfgHolder) holder).cardView;
        Context context = card.getContext();

        // Get Time diff from now
        Date date = ((Timestamp) items[position].get("timestamp")).toDate();
        // Age in whole seconds; the integer divisions below truncate it into a unit.
        Long time = (new Date().getTime() - date.getTime()) / 1000;
        String minutes;
        String hours;
        String days;

        // Set correct time format
        TextView timestamp = card.findViewById(R.id.lfg_card_timestamp);
        // Picks the largest unit that fits. For example, 7,500 seconds is at least 3600 and less
        // than 86400, and 7500 / 3600 = 2, so it shows "2 hrs".
        if (time < 60) {
            timestamp.setText("A few seconds ago");
        } else if (time >= 60 && time < 3600) {
            // Integer division makes 119 seconds read as "1 min", using the singular form.
            minutes = time / 60 == 1 ? "1 min" : time / 60 + " mins";
            timestamp.setText(minutes);
        } else if (time >= 3600 && time < 86400){
            hours = time / 3600 == 1 ? "1 hr" : time / 3600 + " hrs";
            timestamp.setText(hours);
        } else {
            days = time / 86400 == 1 ? "1 day" : time / 86400 + " days";
            timestamp.setText(days);
        }

        // Bind Data to RecyclerView
        ((TextView) card.findViewById(R.id.lfg_card_username)).setText((String) items[position].get("username"));
        ((TextView) card.findViewById(R.id.lfg_card_region)).setText((String) items[position].get("region"));
        ((TextView) card.findViewById(R.id.lfg_card_type)).setText((String) items[position].get("type"));
        ((TextView) card.findViewById(R.id.lfg_card_message)).setText((String) items[position].get("message"));
        // The "lfg" field chooses the label: true shows LFG and false shows LFM.
        if (!(Boolean) items[position].get("lfg")) {
            ((TextView) card.findViewById(R.id.lfg_card_group)).setText("LFM");
        } else {
            ((TextView) card.findViewById(R.id.lfg_card_group)).setText("LFG");
        }
        if ((Boolean) items[position].get("mic")) {
            ((ImageView) card.findViewById(R.id.lfg_card_mic_icon)).setImageDrawable(context.getDrawable(R.drawable.ic_mic_on));
        } else {
            ((ImageView) card.findViewById(R.id.lfg_card_mic_icon)).setImageDrawable(context.getDrawable(R.drawable.ic_mic_off));
        }

        // Determine Correct Player Icon
        ImageView playerImage = card.findViewById(R.id.lfg_card_player_icon);
        // The "image_id" value is passed straight to Glide as the load model.
        Glide.with(context)
                .load(items[position].get("image_id"))
                .into(playerImage);

        // Determine Correct Platform Icon
        ImageView platformImage = card.findViewById(R.id.lfg_card_platform_icon);
        int iconId;
        // Switches on the exact platform strings; any value that matches none of them gets the
        // all-platform icon.
        switch ((String) items[position].get("platform")) {
            case ("PC"): { iconId = R.drawable.ic_pc_active; break; }
            case ("PlayStation"): { iconId = R.drawable.ic_psn_active; break; }
            case ("XBox"): { iconId = R.drawable.ic_xb_active;  break; }
            case ("Switch"): { iconId = R.drawable.ic_switch; break; }
            case ("Mobile"): { iconId = R.drawable.ic_phone; break; }
            default: iconId = R.drawable.ic_allplatform;
        }
        platformImage.setImageDrawable(context.getDrawable(iconId));

        // Set Background Color
        View gradientView = card.findViewById(R.id.lfg_card_holder);
        // Relies on cardColors having one entry per item, which the constructor and addItems
        // keep.
        gradientView.setBackgroundColor(context.getResources().getColor(cardColors.get(position)));
    }

    @Override
    public int getItemCount() {
        // The extra count is the loading row placed after the last post.
        return showLoading ? items.length + 1 : items.length;
    }

    /**
     * Appends newItems, then draws colours only for the new cards, so existing cards keep theirs
     * and cardColors stays aligned with items.
     */
    public void addItems(DocumentSnapshot[] newItems) {
        // The new posts go after the existing ones, so earlier positions and their colours stay
        // the same.
        items = ArrayUtils.concat(items, newItems);

        // Determine Random Color for each Card
        int colorIndex;
        // Continues from the shared lastColorIndex, so the first new card also differs from the
        // previous card's colour.
        for (int i = 0; i < newItems.length; i++) {
            do {
                colorIndex = new Random().nextInt(colors.length);
            } while (colorIndex == lastColorIndex);
            cardColors.add(colors[colorIndex]);
            lastColorIndex = colorIndex;
        }
    }

    /**
     * Holds the inflated card so onBindViewHolder can look up its child views.
     */
    public static class LfgHolder extends RecyclerView.ViewHolder {
        public MaterialCardView cardView;
        public LfgHolder(MaterialCardView v) {
            super(v);
            cardView= v;
        }
    }

    /**
     * Only carries the loading layout; nothing is bound to it.
     */
    public static class LoadingHolder extends RecyclerView.ViewHolder {
        public LoadingHolder(RelativeLayout v) {
            super(v);
        }
    }
}
