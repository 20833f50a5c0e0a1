/*
 * Click handler that opens an email app from the fragment with a message to support under the
 * subject "Suggestion". If that fails, a long toast shows the address instead.
 */
package app.ui;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.Button;
import android.widget.Toast;

public class SuggestionEmailListener implements View.OnClickListener{

    public final TopFragment fragment;
    public final Button button;

    public SuggestionEmailListener(TopFragment fragment, Button button){
        this.fragment = fragment;
        this.button = button;
    }

    @Override
    public void onClick(View v) {
        try{
            Intent email = new Intent(Intent.ACTION_SENDTO, Uri.fromParts(
                    "mailto","support@app.example", null));
            // setData replaces the constructor's URI, so the URI that is sent also carries the
            // encoded subject.
            email.setData(Uri.parse("mailto:" + Uri.encode("support@app.example") + "?subject=" + Uri.encode("Suggestion")));
            fragment.startActivity(email);
        }
        catch (Exception ex){
            Toast.makeText(button.getContext(), "No Email Application Found. Email us at support@app.example"
                    , Toast.LENGTH_LONG).show();
        }
    }
}
