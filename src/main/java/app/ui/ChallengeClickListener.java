/*
 * Shows or hides one challenge's detail holder on each click, and uses the holder's own visibility
 * as the only state. Opening sets the label to "Hide" and runs both rotate animators. Closing sets
 * it to "Show" and runs both reset animators.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelia.omega_fortnitechallengeguide.R;

public class ChallengeClickListener implements View.OnClickListener {

    public final ChallengeAdapter owner;
    public final LinearLayout challengeHolder;
    public final LinearLayout showButton;
    public final AnimatorSet rotateLeftArrow;
    public final AnimatorSet rotateRightArrow;
    public final AnimatorSet resetLeftArrow;
    public final AnimatorSet resetRightArrow;

    public ChallengeClickListener(ChallengeAdapter owner, LinearLayout challengeHolder, LinearLayout showButton, AnimatorSet rotateLeftArrow, AnimatorSet rotateRightArrow, AnimatorSet resetLeftArrow, AnimatorSet resetRightArrow) {
        this.owner = owner;
        this.challengeHolder = challengeHolder;
        this.showButton = showButton;
        this.rotateLeftArrow = rotateLeftArrow;
        this.rotateRightArrow = rotateRightArrow;
        this.resetLeftArrow = resetLeftArrow;
        this.resetRightArrow = resetRightArrow;
    }

    @Override
    public void onClick(View view) {
        // Only GONE counts as closed. A holder that is INVISIBLE takes the else branch and is
        // hidden, as if it were open.
        if (challengeHolder.getVisibility() == View.GONE) {
            TextView showTextView = showButton.findViewById(R.id.ShowChallenge);
            showTextView.setText("Hide");

            challengeHolder.setVisibility(View.VISIBLE);

            rotateLeftArrow.start();
            rotateRightArrow.start();
        } else {
            TextView showTextView = showButton.findViewById(R.id.ShowChallenge);
            showTextView.setText("Show");
            challengeHolder.setVisibility(View.GONE);
            resetLeftArrow.start();
            resetRightArrow.start();
        }
        // The transition is started on the owner's recycler view, so owner.recyclerView must be
        // set before any click arrives.
        TransitionManager.beginDelayedTransition(owner.recyclerView);
    }
}
