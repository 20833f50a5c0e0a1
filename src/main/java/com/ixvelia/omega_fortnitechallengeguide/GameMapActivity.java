package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import c.b.k.j_2;

public class GameMapActivity extends j_2 {

    /**
     * Only inflates the layout; this screen loads no data and shows no ads.
     */
    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_map);
    }
}
