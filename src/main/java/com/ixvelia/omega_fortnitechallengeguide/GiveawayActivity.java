/*
 * Shows one giveaway passed in intent extras: title, description, an optional image, a link
 * button, and either the named winner or an editable name field. The name field is watched before
 * it is filled, so each non-empty edit, including the restore of the saved name below, is written
 * to private preferences, and that saved name is loaded back the next time no winner is given.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Bundle;
import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.bumptech.glide.Glide;

public class GiveawayActivity extends AppCompatActivity {

    @Override
    public void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_giveaway);

        ((TextView) findViewById(R.id.giveawayTitle)).setText(getIntent().getStringExtra("Title"));
        ((TextView) findViewById(R.id.giveawayDescription)).setText(getIntent().getStringExtra("Description"));
        final String winner = getIntent().getStringExtra("Winner");

        TextView giveawayWinner = findViewById(R.id.giveawayWinner);
        final EditText giveawayNameInput = findViewById(R.id.giveawayNameInput);
        final SharedPreferences giveawayNamePref = getSharedPreferences(getString(R.string.giveawayNamePref), Context.MODE_PRIVATE);

        giveawayNameInput.addTextChangedListener(new TextWatcher() {
            @Override
            public void afterTextChanged(Editable s) {
            }

            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
                // An emptied field is not saved, so clearing the text keeps the previous name
                // stored until the next non-empty edit replaces it.
                if (!s.toString().equals("")) {
                    SharedPreferences.Editor prefEditor = giveawayNamePref.edit();
                    prefEditor.putString(getString(R.string.giveawayName), s.toString());
                    prefEditor.apply();
                }
            }
        });

        // A missing or empty Winner extra both count as no winner.
        if (winner == null || winner.equals("")) {
            // No winner yet: show the name input with the saved name
            giveawayWinner.setVisibility(View.GONE);
            ((TextView) findViewById(R.id.giveawayWinnerTitle)).setText("Name");
            if (giveawayNamePref != null) {
                // With nothing saved the field starts blank, and the watcher skips that empty
                // text.
                giveawayNameInput.setText(giveawayNamePref.getString(getString(R.string.giveawayName), ""));
            }
        } else {
            giveawayWinner.setText(winner);
            giveawayNameInput.setVisibility(View.GONE);
        }

        final String imageUrl = getIntent().getStringExtra("Image");

        // A missing or empty Image extra hides the image view instead of loading into it.
        if (imageUrl == null || imageUrl.equals("")) {
            findViewById(R.id.giveawayImage).setVisibility(View.GONE);
        } else {
            Glide.with(this).load(getIntent().getStringExtra("Image")).into((ImageView) findViewById(R.id.giveawayImage));
        }

        findViewById(R.id.giveawayLink).setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A missing Link extra makes Uri.parse throw, and a link no installed app can open
                // makes startActivity throw; both end in the Error toast rather than closing the
                // screen.
                try {
                    Intent i = new Intent(Intent.ACTION_VIEW, Uri.parse(getIntent().getStringExtra("Link")));
                    startActivity(i);
                } catch (Exception e) {
                    Toast.makeText(v.getContext(), "Error", Toast.LENGTH_SHORT).show();
                }
            }
        });

    }


}
