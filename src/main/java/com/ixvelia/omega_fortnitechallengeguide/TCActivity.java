/*
 * Screen that only inflates the activity_tc layout on creation and has no further logic.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class TCActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc);
    }
}
