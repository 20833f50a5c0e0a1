/*
 * Binds parallel arrays of image URLs, rarities, titles and subtitles to reward cards in a
 * RecyclerView, one card per index. onCreateViewHolder inflates a card and keeps the parent's
 * Context, which onBindViewHolder then uses to load the image with Glide and to resolve the rarity
 * color. Each bound card gets a level number from its position and a click listener built from
 * this adapter and that position.
 */
package app.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvelia.omega_fortnitechallengeguide.R;

public class BattlePassAdapter extends RecyclerView.Adapter<BattlePassAdapter.BattlePassViewHolder> {

    /**
     * The arrays are read by the same index, and titles alone sets the count, so each other array
     * must be at least as long or binding throws ArrayIndexOutOfBoundsException.
     */
    public String[] imageUrls, rarities, titles, subtitles;
    public BattlePassItemClickListener clickListener;
    public Context context;

    public BattlePassAdapter(String[] imageUrls, String[] rarities, String[] titles, String[] subtitles, BattlePassItemClickListener listener) {
        this.imageUrls = imageUrls;
        this.rarities = rarities;
        this.titles = titles;
        this.subtitles = subtitles;
        clickListener = listener;
    }

    @Override
    public BattlePassViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Kept for onBindViewHolder, which only runs after a holder has been created, so context
        // is set by the time it is read there.
        context = parent.getContext();
        LayoutInflater layoutInflater = LayoutInflater.from(context);
        LinearLayout itemLayout = (LinearLayout) layoutInflater.inflate(R.layout.layout_battlepass_card, parent, false);
        return new BattlePassViewHolder(itemLayout);
    }

    @Override
    public void onBindViewHolder(BattlePassViewHolder holder, final int position) {
        LinearLayout itemLayout = holder.itemLayout;
        ImageView imageView = itemLayout.findViewById(R.id.battlepassItemImage);
        TextView levelView = itemLayout.findViewById(R.id.battlepassItemLevel);
        // Clips the picture to the view's outline, so a shaped card background also trims the
        // loaded image.
        imageView.setClipToOutline(true);
        Glide.with(context).load(imageUrls[position]).into(imageView);
        // Levels are 1-based: position 0 shows "1", position 9 shows "10".
        levelView.setText(String.valueOf(position+1));

        itemLayout.setOnClickListener(new BattlepassItemClickListener(this, position));

        // A switch on a null String throws NullPointerException, so every rarity must be non-null.
        // An unrecognized value falls to default and gets the Legendary color. The image and the
        // level label always share one background color.
        switch (rarities[position]) {
            case "Uncommon":
                imageView.setBackgroundColor(context.getResources().getColor(R.color.greenStart));
                levelView.setBackgroundColor(context.getResources().getColor(R.color.greenStart));
                break;
            case "Rare":
                imageView.setBackgroundColor(context.getResources().getColor(R.color.blueStart));
                levelView.setBackgroundColor(context.getResources().getColor(R.color.blueStart));
                break;
            case "Epic":
                imageView.setBackgroundColor(context.getResources().getColor(R.color.purpleStart));
                levelView.setBackgroundColor(context.getResources().getColor(R.color.purpleStart));
                break;
            case "Legendary":
                imageView.setBackgroundColor(context.getResources().getColor(R.color.brownStart));
                levelView.setBackgroundColor(context.getResources().getColor(R.color.brownStart));
                break;
            case "DC":
                imageView.setBackgroundColor(context.getResources().getColor(R.color.blackStart));
                levelView.setBackgroundColor(context.getResources().getColor(R.color.blackStart));
                break;
            default:
                imageView.setBackgroundColor(context.getResources().getColor(R.color.brownStart));
                levelView.setBackgroundColor(context.getResources().getColor(R.color.brownStart));
        }

        // Show the first item's details right away
        if (position == 0) {
            // Runs on every bind of position 0, including a rebind after scrolling back to the
            // top, so the first card's listener can fire more than once.
            itemLayout.performClick();
        }
    }

    @Override
    public int getItemCount() {
        return titles.length;
    }

    public interface BattlePassItemClickListener {
    }

    public static class BattlePassViewHolder extends RecyclerView.ViewHolder {

        public LinearLayout itemLayout;

        public BattlePassViewHolder(LinearLayout itemLayout) {
            super(itemLayout);
            this.itemLayout = itemLayout;
        }
    }
}
