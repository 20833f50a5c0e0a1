package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import c.b.k.j_2;

/**
 * Shows the activity_tc layout and does nothing else.
 */
public class TCActivity extends j_2 {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_tc);
    }
}
