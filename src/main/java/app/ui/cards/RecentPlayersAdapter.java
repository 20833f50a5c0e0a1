/*
 * Shows recent player searches as horizontal cards, each with the name's first letter and a
 * possibly shortened name. Tapping a card calls the search fragment's searchUser with that card's
 * name and platform. The names and platforms lists are parallel and held by reference;
 * RecentPlayerSearchTask also edits them and then calls notifyDataSetChanged.
 */
package app.ui.cards;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ixvelia.omega_fortnitechallengeguide.R;

import app.ui.SearchFragment;

import java.util.List;

public class RecentPlayersAdapter extends RecyclerView.Adapter {
    public List<String> names;
    public List<String> platforms;
    public SearchFragment callback;

    public RecentPlayersAdapter(List<String> names, List<String> platforms, SearchFragment callback) {
        this.names = names;
        this.platforms = platforms;
        this.callback = callback;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        Context mContext = parent.getContext();
        LinearLayout card = (LinearLayout) LayoutInflater.from(mContext).inflate(R.layout.recyclerview_layout_recent_players, parent, false);
        return new RecentPlayerHolder(card);
    }

    @Override
    public void onBindViewHolder(final RecyclerView.ViewHolder holder, int position) {
        // The adapter is raw, so the holder is cast; onCreateViewHolder only ever creates
        // RecentPlayerHolder.
        RecentPlayerHolder player = ((RecentPlayerHolder) holder);
        TextView header = player.card.findViewById(R.id.RecentPlayer_header);
        TextView text = player.card.findViewById(R.id.RecentPlayer_text);

        final String name = names.get(position);
        final String platform = platforms.get(position);

        //Show the first letter of the name
        header.setText(name.charAt(0) + "");

        //Display User Name, shortened when long
        if (name.length() > 10) {
            // Names over 10 characters keep their first 9 characters plus "...": an 11-character
            // name shows 9 letters and the dots, while a 10-character name stays whole.
            StringBuilder sBuilder = new StringBuilder();
            text.setText(sBuilder.append(name.substring(0, 9)).append("...").toString());
        } else {
            text.setText(name);
        }

        // Each bind replaces the listener, so a recycled card searches for the player it currently
        // shows.
        player.card.setOnClickListener(view -> {
            callback.searchUser(name, platform);
        });
    }

    @Override
    public int getItemCount() {
        return names.size();
    }

    public class RecentPlayerHolder extends RecyclerView.ViewHolder {
        public LinearLayout card;

        public RecentPlayerHolder(LinearLayout card) {
            super(card);
            this.card = card;
        }
    }

    /**
     * Removes only the first matching name, from both lists at the same index so they stay
     * aligned; it does not notify the adapter, so the caller must refresh the view.
     */
    public void removeItem(String name) {
        for(int i = 0; i < names.size(); i++) {
            if(names.get(i).equals(name)) {
                names.remove(i);
                platforms.remove(i);
                break;
            }
        }
    }
}
