/*
 * Click handler that opens the user's email app with a message to support, whose subject joins a
 * challenge's title and subtitle and whose body asks for details. If no app can take the intent, a
 * long toast gives the address instead.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

import com.ixvelia.omega_fortnitechallengeguide.DetailsActivity;

public class EmailButtonListener implements View.OnClickListener{

        public final DetailsActivity activity;
        public final String challengeTitle;
        public final String challengeSubtitle;
        public final Button button;

        public EmailButtonListener(DetailsActivity activity, String challengeTitle, String challengeSubtitle, Button button){
            this.activity = activity;
            this.challengeTitle = challengeTitle;
            this.challengeSubtitle = challengeSubtitle;
            this.button = button;
        }

        @Override
        public void onClick(View v) {
            try{
                Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                        "mailto","support@app.example", null));
                // setData replaces the URI given to the constructor, and each part is
                // percent-encoded: title "Stage 1" and subtitle "Land" give the subject
                // "Stage%201%20-%20Land".
                email.setData(Uri.parse("mailto:" + Uri.encode("support@app.example") + "?subject=" + Uri.encode(challengeTitle + " - " + challengeSubtitle) + "&body=" + Uri.encode("Add challenge details below")));
                activity.startActivity(email);
            }
            catch (Exception ex){
                Toast.makeText(button.getContext(), "No Email Application Found. Email us at support@app.example"
                        , Toast.LENGTH_LONG).show();
            }
        }
    }
