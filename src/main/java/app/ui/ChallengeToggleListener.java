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

/**
 * Handles a challenge's completion checkbox. Checking collapses the card and disables clicking it.
 * Unchecking restores the card. The new state is passed to CheckboxStateTask as 1 when checked and
 * 0 when unchecked.
 */
public class ChallengeToggleListener implements CompoundButton.OnCheckedChangeListener {

    public final ChallengeAdapter owner;
    public final CardView card;
    public final LinearLayout detailsLayout;
    public final ImageView arrowIcon;
    public final LinearLayout contentLayout;
    public final AnimatorSet hideArrowAnimation;
    public final AnimatorSet hideDetailsAnimation;
    public final int position;

    public ChallengeToggleListener(ChallengeAdapter owner, CardView card, LinearLayout detailsLayout, ImageView arrowIcon, LinearLayout contentLayout, AnimatorSet hideDetailsAnimation, AnimatorSet hideArrowAnimation, int position) {
        this.owner = owner;
        this.card = card;
        this.detailsLayout = detailsLayout;
        this.arrowIcon = arrowIcon;
        this.contentLayout = contentLayout;
        this.hideDetailsAnimation = hideDetailsAnimation;
        this.hideArrowAnimation = hideArrowAnimation;
        this.position = position;
    }

    @Override
    public void onCheckedChanged(CompoundButton view, boolean b) {
        if (b) {
            card.setClickable(false);
            detailsLayout.setVisibility(LinearLayout.GONE);
            arrowIcon.setVisibility(View.GONE);

            // The label reset and hide animations run only when the content was open. A collapsed
            // card needs neither.
            if (contentLayout.getVisibility() == View.VISIBLE) {
                TextView showTextView = detailsLayout.findViewById(R.id.ShowChallenge);
                showTextView.setText("Show");

                hideDetailsAnimation.start();
                hideArrowAnimation.start();
            }

            contentLayout.setVisibility(LinearLayout.GONE);
            new CheckboxStateTask(owner.c, 5, owner.imageNames[position], 1).execute();
        } else {
            card.setClickable(true);
            detailsLayout.setVisibility(LinearLayout.VISIBLE);
            // The arrow comes back only when changeViewEnabled is false. Otherwise it stays
            // hidden.
            if(!owner.changeViewEnabled)
                arrowIcon.setVisibility(View.VISIBLE);
            new CheckboxStateTask(owner.c, 5, owner.imageNames[position], 0).execute();
        }

        TransitionManager.beginDelayedTransition(owner.recyclerView);
    }
}
