/*
 * Launches the prepared giveaway Intent from the fragment's host activity on each click.
 */
package app.ui;

import android.content.Intent;
import android.view.View;

public class GiveawayClickListener implements View.OnClickListener{
    public final TopFragment topFragment;
    public final Intent giveawayIntent;

    public GiveawayClickListener(TopFragment topFragment, final Intent giveawayIntent) {
        this.topFragment = topFragment;
        this.giveawayIntent = giveawayIntent;
    }

    @Override
    public void onClick(View view) {
        // requireActivity throws if the fragment is no longer attached.
        topFragment.requireActivity().startActivity(giveawayIntent);
    }
}
