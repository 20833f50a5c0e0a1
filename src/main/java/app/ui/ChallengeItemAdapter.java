/*
 * Binds one row per child challenge. Each bind sets the name, starts two CheckboxStateTask runs
 * for the row's stored checkbox state, greys out and strikes through a row that is checked, and
 * attaches a click listener and a checkbox listener. Both listeners receive the adapter and the
 * position, and they read the parallel arrays, parentChallenge, challengeData and the optional map
 * field from the adapter only when they fire.
 */
package app.ui;

import android.content.Context;
import android.content.Intent;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;
import androidx.recyclerview.widget.RecyclerView;

import com.ixvelia.omega_fortnitechallengeguide.R;

import java.util.Map;
import java.util.SortedMap;

/**
 * Lists the child challenges of one parent challenge. challengeNames, challengeDetails and
 * challengeKeys are read at the same position, so they must be at least as long as challengeNames,
 * which sets the item count.
 */
public class ChallengeItemAdapter extends RecyclerView.Adapter {

    /**
     * Used for drawables and for the state tasks; ChallengeItemClickListener also starts
     * activities with it.
     */
    public Context context;
    public String[] challengeNames;
    public String[] challengeDetails;
    /**
     * Optional; when not null, it is copied into the details intent.
     */
    public Map<String, Object> fortniteMap;
    /**
     * Key into challengeData for each position.
     */
    public String[] challengeKeys;
    public String parentChallenge;
    public SortedMap<String, Object> challengeData;
    /**
     * Overwritten by ChallengeItemClickListener on each click.
     */
    public Intent detailsIntent;

    public ChallengeItemAdapter(String parentChallenge, String[] challengeNames, String[] challengeDetails,
                             SortedMap<String, Object> challengeData, String[] challengeKeys, Context context,
                             Map<String, Object> fortniteMap) {
        // The arrays and maps are kept by reference, so changes the caller makes to them show on
        // the next bind.
        this.parentChallenge = parentChallenge;
        this.challengeNames = challengeNames;
        this.challengeKeys = challengeKeys;
        this.challengeDetails = challengeDetails;
        this.context = context;
        this.challengeData = challengeData;
        this.fortniteMap = fortniteMap;
    }

    @Override
    public RecyclerView.ViewHolder  onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with attachToRoot false so RecyclerView can add the view itself; the layout's
        // root must be a LinearLayout for this cast.
        LinearLayout cv = (LinearLayout) LayoutInflater.from(parent.getContext()).
                inflate(R.layout.challenge_item, parent, false);
        return new ChallengeHolder(cv);
    }

    @Override
    public int getItemCount() {
        return challengeNames.length;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {

        // Get references to the LinearLayout
        LinearLayout itemLayout = ((ChallengeHolder) holder).itemLayout;

        // Get references to the TextView and Checkbox
        TextView textView = itemLayout.findViewById(R.id.ChallengeName);
        CheckBox checkBox = itemLayout.findViewById(R.id.ChallengeCheckbox);

        // Apply the values to the text view and checkbox
        textView.setText(challengeNames[position]);

        // Load the stored state of this challenge
        new CheckboxStateTask(context, 1, parentChallenge, challengeNames[position]).execute();
        // Both tasks are started here and isChecked() is read right after, so the branch below
        // sees whatever state the checkbox holds at that moment.
        new CheckboxStateTask(context, 3, parentChallenge, challengeNames[position], checkBox).execute();

        // Same disabled look that ChallengeCheckListener applies when a box is checked.
        if (checkBox.isChecked()) {
            itemLayout.setBackground(ContextCompat.getDrawable(context, R.drawable.card_disabled_item));
            itemLayout.setClickable(false);
            // The strike-through bit is ORed into the existing paint flags, so any other flags
            // stay set.
            textView.setPaintFlags(textView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
        }

        // Handling of Cards and Checkboxes
        itemLayout.setOnClickListener(new ChallengeItemClickListener(this, position));
        // Set on every bind, so each listener replaces the one from the view's previous position
        // and captures this position.
        checkBox.setOnCheckedChangeListener(new ChallengeCheckListener(this, itemLayout, textView, position));
    }

    /**
     * Holds only the root layout; the child views are looked up on each bind.
     */
    public static class ChallengeHolder extends RecyclerView.ViewHolder {
        /**
         * Root of the inflated challenge_item layout.
         */
        public LinearLayout itemLayout;
        public ChallengeHolder(LinearLayout v) {
            super(v);
            itemLayout = v;
        }
    }
}
