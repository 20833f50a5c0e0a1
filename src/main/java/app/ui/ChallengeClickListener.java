package app.ui;

import android.animation.AnimatorSet;
import android.transition.TransitionManager;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvelia.omega_fortnitechallengeguide.R;

/**
 * Expands or collapses a challenge's details on card click. The label reads "Hide" while the
 * details are open and "Show" while they are closed, matching the reset in
 * ChallengeToggleListener.
 */
public class ChallengeClickListener implements View.OnClickListener {

    public final ChallengeAdapter owner;
    public final LinearLayout detailsLayout;
    public final LinearLayout titleLayout;
    public final AnimatorSet showDetailsAnimation;
    public final AnimatorSet showArrowAnimation;
    public final AnimatorSet hideDetailsAnimation;
    public final AnimatorSet hideArrowAnimation;

    public ChallengeClickListener(ChallengeAdapter owner, LinearLayout detailsLayout, LinearLayout titleLayout, AnimatorSet showDetailsAnimation, AnimatorSet showArrowAnimation, AnimatorSet hideDetailsAnimation, AnimatorSet hideArrowAnimation) {
        this.owner = owner;
        this.detailsLayout = detailsLayout;
        this.titleLayout = titleLayout;
        this.showDetailsAnimation = showDetailsAnimation;
        this.showArrowAnimation = showArrowAnimation;
        this.hideDetailsAnimation = hideDetailsAnimation;
        this.hideArrowAnimation = hideArrowAnimation;
    }

    @Override
    public void onClick(View view) {
        if (detailsLayout.getVisibility() == View.GONE) {
            TextView showTextView = titleLayout.findViewById(R.id.ShowChallenge);
            showTextView.setText("Hide");

            // The view is made visible before the show animations start. When hiding, it is set to
            // GONE before the hide animations start.
            detailsLayout.setVisibility(View.VISIBLE);

            showDetailsAnimation.start();
            showArrowAnimation.start();
        } else {
            TextView showTextView = titleLayout.findViewById(R.id.ShowChallenge);
            showTextView.setText("Show");
            detailsLayout.setVisibility(View.GONE);
            hideDetailsAnimation.start();
            hideArrowAnimation.start();
        }
        TransitionManager.beginDelayedTransition(owner.recyclerView);
    }
}
