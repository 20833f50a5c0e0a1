// Stand-in for FirebaseUI's sign-in screen: shows the app's layout; the Google button signs in a
// verified account (uid-google), the e-mail button an unverified one (uid-email), then RESULT_OK.
package com.firebase.ui.auth;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;

import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;

import java.util.List;

public class SignInActivity extends Activity {
    @Override
    protected void onCreate(Bundle state) {
        Intent i = getIntent();
        if (i.getIntExtra("theme", 0) != 0) {
            setTheme(i.getIntExtra("theme", 0));
        }
        super.onCreate(state);
        setContentView(i.getIntExtra("layout", 0));
        List<String> p = i.getStringArrayListExtra("providers");
        button(i.getIntExtra("google", 0), p.contains("google.com"), "uid-google");
        button(i.getIntExtra("email", 0), p.contains("password"), "uid-email");
    }

    void button(int id, boolean shown, String uid) {
        View v = findViewById(id);
        v.setVisibility(shown ? View.VISIBLE : View.GONE);
        v.setOnClickListener(x -> {
            if (uid.equals("uid-google")) {
                FirebaseAuth.VERIFIED.add(uid);
            }
            FirebaseAuth.getInstance().currentUser = new FirebaseUser(uid, false);
            setResult(RESULT_OK);
            finish();
        });
    }
}
