/*
 * A text view that, when clicked, opens a fixed web page in whatever app handles ACTION_VIEW. Its
 * only constructor takes an AttributeSet, so it is meant to be inflated from a layout.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.content.Context;
import android.content.Intent;
import android.graphics.Canvas;
import android.net.Uri;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatTextView;

public class LoginLinkCustomTextView extends AppCompatTextView {

    @Override
    public void onDraw(Canvas canvas) {
        super.onDraw(canvas);
    }

    public LoginLinkCustomTextView(Context context, AttributeSet attrs){
        super(context, attrs);

        // Clicking this view opens the linked page in a browser
        this.setOnClickListener(v -> {
            Uri uri = Uri.parse("https://terms.example/tc.html");
            Intent intent = new Intent(Intent.ACTION_VIEW, uri);
            // The page is started from the view's own context; if no installed app can show it,
            // startActivity throws ActivityNotFoundException.
            getContext().startActivity(intent);
        });

    }
}
