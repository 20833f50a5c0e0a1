package app.ui;

import android.os.Bundle;
import android.view.View;

import com.google.android.gms.tasks.OnCompleteListener;
import com.google.android.gms.tasks.Task;
import com.google.firebase.auth.AuthResult;

/**
 * When task.isSuccessful() is true, challenges load from index 0. Otherwise the spinner is hidden
 * and the retry button is shown.
 */
public class LoadCompleteListener implements OnCompleteListener<AuthResult> {
    public final TopFragment fragment;
    public final Bundle arguments;

    public LoadCompleteListener(TopFragment fragment, Bundle arguments){
        this.fragment = fragment;
        this.arguments = arguments;
    }

    @Override
    public void onComplete(Task<AuthResult> task) {
        if (task.isSuccessful()) {
            fragment.loadChallenges(0);
        } else {
            fragment.loadingProgress.setVisibility(View.GONE);
            fragment.retryButton.setVisibility(View.VISIBLE);
        }
    }
}
