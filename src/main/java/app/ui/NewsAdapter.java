/*
 * Adapter that shows news cards from three parallel arrays: each position takes its image URL,
 * title and body from the same index. Each bound card is sized to 80% of the display width, and
 * its image is loaded with Glide.
 */
package app.ui;

import android.app.Activity;
import android.graphics.Point;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.google.android.material.card.MaterialCardView;
import com.ixvelia.omega_fortnitechallengeguide.R;

public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.NewsViewHolder> {
    /**
     * The item count comes from titles, so imageUrls and bodies need at least as many entries or
     * binding throws ArrayIndexOutOfBoundsException.
     */
    public String[] imageUrls;
    public String[] titles;
    public String[] bodies;

    public static class NewsViewHolder extends RecyclerView.ViewHolder {
        public MaterialCardView card;

        public NewsViewHolder(MaterialCardView card){
            super(card);
            this.card = card;
        }
    }

    @NonNull
    @Override
    public NewsViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        MaterialCardView card = (MaterialCardView) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.in_game_news_item, parent, false);
        return new NewsViewHolder(card);
    }

    @Override
    public void onBindViewHolder(@NonNull NewsViewHolder holder, int position) {
        //Setup Card Width
        Point size = new Point();
        ((Activity) holder.card.getContext()).getWindowManager().getDefaultDisplay().getSize(size);
        // The cast above needs the card's context to be an Activity. For example, a display 1080
        // px wide gives a card width of 864 px.
        int screenWidth = (int) (size.x * 0.80);
        ViewGroup.LayoutParams params = holder.card.getLayoutParams();
        params.width = screenWidth;
        ImageView i = holder.card.findViewById(R.id.ingameNewsImage);
        TextView t = holder.card.findViewById(R.id.ingameNewsTitle);
        TextView b = holder.card.findViewById(R.id.ingameNewsText);
        // Glide is keyed to the card's context, and the three arrays are read at the same index so
        // the image, title and body stay in step.
        Glide.with(holder.card.getContext()).load(imageUrls[position]).into(i);
        t.setText(titles[position]);
        b.setText(bodies[position]);
    }

    /**
     * Initialize the dataset of the Adapter.
     *
     */
    public NewsAdapter(String[] imageUrls, String[] titles, String[] bodies) {
        this.imageUrls = imageUrls;
        this.titles = titles;
        this.bodies = bodies;
    }

    // Return the size of your dataset (invoked by the layout manager)
    @Override
    public int getItemCount() {
        return titles.length;
    }
}
