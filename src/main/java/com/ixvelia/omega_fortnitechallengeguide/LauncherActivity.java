package com.ixvelia.omega_fortnitechallengeguide;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.tasks.TaskExecutors;
import com.google.firebase.auth.FirebaseAuth;

public class LauncherActivity extends AppCompatActivity {
    public final Handler handler = new Handler();

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_launcher);

        FirebaseAuth auth = FirebaseAuth.getInstance();

        // With no current user, signInAnonymously() is called and only its failure is printed;
        // otherwise reload() runs when isAnonymous() is false.
        if (auth.getCurrentUser() == null) {
            auth.signInAnonymously().addOnFailureListener(TaskExecutors.MAIN_THREAD, Throwable::printStackTrace);
        } else {
            if (!auth.getCurrentUser().isAnonymous()) {
                auth.getCurrentUser().reload();
            }
        }


        // MainActivity opens after 1500 ms whether or not the call above has finished, and this
        // activity finishes, so back does not return to it. A destroyed one opens nothing.
        handler.postDelayed(() -> {
            Intent intent = new Intent(LauncherActivity.this, MainActivity.class);
            startActivity(intent);
            finish();
        }, 1500L);

    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        handler.removeCallbacksAndMessages(null);
    }
}
