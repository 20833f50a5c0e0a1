/*
 * Reacts to the checkbox on one challenge row. Checking greys the row out, makes it unclickable
 * and strikes through its name, and unchecking undoes all three. In both cases a CheckboxStateTask
 * is started with the new state, 1 or 0. The row's position picks the challenge name from the
 * adapter, and the adapter also supplies the context and parent challenge for the task.
 */
package app.ui;

import android.graphics.Paint;
import android.widget.CompoundButton;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import com.ixvelia.omega_fortnitechallengeguide.R;

public class ChallengeCheckListener implements CompoundButton.OnCheckedChangeListener {

    public final ChallengeItemAdapter adapter;
    public final LinearLayout layout;
    public final TextView nameView;
    /**
     * Index into adapter.challengeNames, fixed when the listener is built, so it must be rebuilt
     * if the row is bound to another position.
     */
    public final int position;

    public ChallengeCheckListener(ChallengeItemAdapter adapter, LinearLayout layout, TextView nameView, int position) {
        this.adapter = adapter;
        this.layout = layout;
        this.nameView = nameView;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton compoundButton, boolean isChecked) {
        // Call CheckboxStateTask to store the checked state of the item
        if (isChecked) {
            layout.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.card_disabled_item));
            layout.setClickable(false);
            // OR-ing in the strike-through flag keeps every other paint flag the text view already
            // has.
            nameView.setPaintFlags(nameView.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);

            // Parent Challenge Name, Selected Challenge Name, Checked State
            new CheckboxStateTask(adapter.context, 2, adapter.parentChallenge, adapter.challengeNames[position], 1).execute();
        } else {
            layout.setBackground(ContextCompat.getDrawable(adapter.context, R.drawable.card_item_design));
            layout.setClickable(true);
            // AND-ing with the inverted flag clears only strike-through and leaves the other paint
            // flags as they were.
            nameView.setPaintFlags(nameView.getPaintFlags() & (~Paint.STRIKE_THRU_TEXT_FLAG));

            // Parent Challenge Name, Selected Challenge Name, Checked State
            new CheckboxStateTask(adapter.context, 2, adapter.parentChallenge, adapter.challengeNames[position], 0).execute();
        }

    }
}
