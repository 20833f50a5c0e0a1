/*
 * Shows one news card per image URL. Each bind loads the image with Glide and fills in the type,
 * text and date. If the card has a link, the whole card opens it in another app and the see-more
 * label is shown; if the link is null, the click listener is cleared and the label is hidden. The
 * context is taken from the parent in onCreateViewHolder, so binding needs a holder created first.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;
import com.ixvelia.omega_fortnitechallengeguide.R;

/**
 * Vertical news cards. The five arrays are read at the same position, so each must have at least
 * images.length entries.
 */
public class NewsArticleAdapter extends RecyclerView.Adapter {

    /**
     * Set in onCreateViewHolder rather than in the constructor, so it is null until the first
     * holder is created.
     */
    public Context context;
    public String[] images;
    public String[] types;
    public String[] texts;
    /**
     * A null entry marks a card with no link.
     */
    public String[] links;
    public String[] dates;

    /**
     * Every array is kept by reference and read at bind time.
     */
    public NewsArticleAdapter(String[] images, String[] types, String[] texts, String[] links, String[] dates) {
        this.images = images;
        this.types = types;
        this.texts = texts;
        this.links = links;
        this.dates = dates;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LinearLayout cv = (LinearLayout) LayoutInflater.from(parent.getContext())
                .inflate(R.layout.news_item, parent, false);
        // Kept in a field because onBindViewHolder uses it for Glide and for starting the link
        // intent.
        context = parent.getContext();

        return new NewsHolder(cv);
    }

    @Override
    public int getItemCount() {
        return images.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, final int position) {

        // Get LinearLayout Reference
        LinearLayout itemLayout = ((NewsHolder) holder).itemLayout;
        // These views are looked up on every bind, because the holder keeps only the root.
        ImageView imageView = itemLayout.findViewById(R.id.newsImage);
        TextView newsType = itemLayout.findViewById(R.id.newsType);
        TextView newsText = itemLayout.findViewById(R.id.newsText);
        TextView newsDate = itemLayout.findViewById(R.id.newsDate);
        TextView seeMore = itemLayout.findViewById(R.id.newsButton);

        // Check if News has Link to open in Browser
        if(links[position] != null) {
            // Configure OnClick for LinearLayout
            itemLayout.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // ACTION_VIEW lets the system pick an app for the URI. If no app can handle
                    // it, startActivity throws ActivityNotFoundException.
                    Intent intent = new Intent(Intent.ACTION_VIEW,
                            Uri.parse(links[position]));
                    context.startActivity(intent);
                }
            });
            // The see-more label shows only on cards that have a link.
            seeMore.setVisibility(View.VISIBLE);
        } else {
            // Clearing the listener matters because views are recycled: a card bound earlier with
            // a link would otherwise keep opening that link.
            itemLayout.setOnClickListener(null);
            seeMore.setVisibility(View.GONE);
        }

        // Apply the values to the Image, Type, Text and Date
        Glide.with(context)
                .load(images[position])
                .into(imageView);
        // Clips the image to the view's outline, for example a rounded background shape.
        imageView.setClipToOutline(true);
        newsType.setText(types[position]);
        newsText.setText(texts[position]);
        // A date can be empty or null, as NewsFragment produces either.
        newsDate.setText(dates[position]);
    }

    public static class NewsHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the news_item layout.
         */
        public LinearLayout itemLayout;
        public NewsHolder(LinearLayout v) {
            super(v);
            itemLayout = v;
        }
    }
}
