/*
 * Displays the activity_game_map layout, with no behaviour beyond inflating it.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.os.Bundle;

import androidx.appcompat.app.AppCompatActivity;

public class GameMapActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_game_map);
    }
}
