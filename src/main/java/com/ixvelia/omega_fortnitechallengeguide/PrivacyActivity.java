package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import c.b.k.j_2;

/**
 * Shows the activity_privacy layout; there is no other logic.
 */
public class PrivacyActivity extends j_2 {


    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_privacy);

    }

}
