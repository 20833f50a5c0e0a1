/*
 * Shows the activity_privacy layout and does nothing else; it holds no state and handles no
 * callbacks.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class PrivacyActivity extends AppCompatActivity {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

    }

}
