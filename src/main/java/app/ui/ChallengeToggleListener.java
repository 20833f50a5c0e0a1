/*
 * Reacts to a challenge's checkbox. Checking locks the card and hides its show button, image and
 * detail holder. Unchecking makes the card clickable and brings the button back. Each change also
 * starts a CheckboxStateTask with the challenge name at this position and a flag of 1 for checked
 * or 0 for unchecked. The holder's visibility is shared with ChallengeClickListener, which rotates
 * the arrows when it opens the holder.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;

import com.ixvelia.omega_fortnitechallengeguide.R;

public class ChallengeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ChallengeAdapter owner;
    public final CardView card;
    public final LinearLayout showButton;
    public final ImageView imageView;
    public final LinearLayout challengeHolder;
    public final AnimatorSet resetRightArrow;
    public final AnimatorSet resetLeftArrow;
    public final int position;

    public ChallengeToggleListener(ChallengeAdapter owner, CardView card, LinearLayout showButton, ImageView imageView, LinearLayout challengeHolder, AnimatorSet resetLeftArrow, AnimatorSet resetRightArrow, int position) {
        this.owner = owner;
        this.card = card;
        this.showButton = showButton;
        this.imageView = imageView;
        this.challengeHolder = challengeHolder;
        this.resetLeftArrow = resetLeftArrow;
        this.resetRightArrow = resetRightArrow;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean b) {
        if (b) {
            card.setClickable(false);
            showButton.setVisibility(LinearLayout.GONE);
            imageView.setVisibility(View.GONE);

            // The arrows are only rotated while the holder is open, so they and the label are
            // reset only in that case; a closed holder keeps its arrows untouched.
            if (challengeHolder.getVisibility() == View.VISIBLE) {
                TextView showTextView = showButton.findViewById(R.id.ShowChallenge);
                showTextView.setText("Show");

                resetLeftArrow.start();
                resetRightArrow.start();
            }

            challengeHolder.setVisibility(LinearLayout.GONE);
            // position indexes owner.challengeNames directly, so a position past the end of that
            // array throws here.
            new CheckboxStateTask(owner.c, 5, owner.challengeNames[position], 1).execute();
        } else {
            // The holder is not reopened on uncheck; it stays collapsed, which matches the "Show"
            // label set when it was closed.
            card.setClickable(true);
            showButton.setVisibility(LinearLayout.VISIBLE);
            // The image comes back only when changeViewEnabled is false. Otherwise it stays
            // hidden.
            if(!owner.changeViewEnabled)
                imageView.setVisibility(View.VISIBLE);
            new CheckboxStateTask(owner.c, 5, owner.challengeNames[position], 0).execute();
        }

        TransitionManager.beginDelayedTransition(owner.recyclerView);
    }
}
