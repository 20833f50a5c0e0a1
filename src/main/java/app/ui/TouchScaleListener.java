/*
 * Shrinks a touched view to 95% over 50 ms on press and restores full size on release or cancel,
 * firing the click itself on release.
 */
package app.ui;

import android.animation.AnimatorSet;
import android.animation.ObjectAnimator;
import android.view.MotionEvent;
import android.view.View;

public class TouchScaleListener implements View.OnTouchListener{

    public TouchScaleListener(TopFragment fragment) {
    }

    @Override
    public boolean onTouch(View view, MotionEvent event) {
        switch (event.getAction()){
            case MotionEvent.ACTION_DOWN:{
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 0.95f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 0.95f);
                scaleX.setDuration(50);
                scaleY.setDuration(50);

                AnimatorSet scaleDown = new AnimatorSet();
                // The X and Y animators play together so the view scales evenly.
                scaleDown.play(scaleX).with(scaleY);

                scaleDown.start();
                break;
            }

            case MotionEvent.ACTION_CANCEL:
            case MotionEvent.ACTION_UP: {
                // With only one value given, each animator starts from the view's current scale,
                // so a release mid-shrink grows back from where it stopped.
                ObjectAnimator scaleX = ObjectAnimator.ofFloat(view, "scaleX", 1f);
                ObjectAnimator scaleY = ObjectAnimator.ofFloat(view, "scaleY", 1f);
                scaleX.setDuration(50);
                scaleY.setDuration(50);

                AnimatorSet scaleDown = new AnimatorSet();
                scaleDown.play(scaleX).with(scaleY);

                scaleDown.start();
                // A cancelled touch (e.g. a scroll) is not a click
                if (event.getAction() == MotionEvent.ACTION_UP)
                    view.performClick();
                break;
            }
        }

        // Returning true consumes every event, so performClick above is what delivers the click to
        // listeners.
        return true;
    }
}
