/*
 * Robolectric tests of MainActivity's sign-in path: a click on the sign-in button must start an
 * activity for result, and the result passed back decides which buttons show and whether a
 * verification mail and dialog follow. The signIn helper does the whole successful round trip
 * (take the recorded request, build SignInActivity from its intent, click one login button, hand
 * RESULT_OK back to main). The tests then read FirebaseAuth.MAILS and the latest shadow dialog,
 * both static records, which setUp empties before every test.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.view.ViewGroup;

import com.firebase.ui.auth.SignInActivity;
import com.google.firebase.auth.FirebaseAuth;

import app.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowAlertDialog;

@RunWith(RobolectricTestRunner.class)
public class SignInTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        // Without this, mails from an earlier test would break the check for exactly one mail.
        FirebaseAuth.MAILS.clear();
        // Otherwise getLatestDialog could return a dialog from an earlier test, and the null check
        // in verifiedSignInSendsNoMail would fail.
        ShadowAlertDialog.reset();
    }

    /** Clicks the sign-in button, then the given button of the sign-in screen; returns main. */
    MainActivity signIn(int button) throws Exception {
        MainActivity main = Host.main();
        main.signInButton.performClick();
        // Robolectric only records the start, so the sign-in screen is built by hand from this
        // intent below.
        ShadowActivity.IntentForResult request = shadowOf(main).getNextStartedActivityForResult();
        assertEquals(777, request.requestCode);
        Activity screen = Robolectric.buildActivity(SignInActivity.class, request.intent).setup().get();
        LaunchAndMainTest.assertShows(screen, R.layout.firebase_login);
        screen.findViewById(button).performClick();
        // The screen's result is only recorded on its shadow, so the test passes it to main
        // itself; the null data means main gets only the result code.
        assertEquals(Activity.RESULT_OK, shadowOf(screen).getResultCode());
        shadowOf(main).receiveResult(request.intent, Activity.RESULT_OK, null);
        assertEquals(View.GONE, main.signInButton.getVisibility());
        assertEquals(View.VISIBLE, main.squadUpButton.getVisibility());
        return main;
    }

    @Test
    public void unverifiedSignInGetsVerificationMailAndDialog() throws Exception {
        signIn(R.id.email_login_button);
        Host.settle(100);
        assertEquals(1, FirebaseAuth.MAILS.size());
        // MAILS holds the users a mail was sent for, so its one entry must be the signed-in user.
        assertEquals(FirebaseAuth.getInstance().getCurrentUser(), FirebaseAuth.MAILS.get(0));
        AlertDialog dialog = (AlertDialog) ShadowAlertDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals("Verification Email Sent", shadowOf(dialog).getTitle().toString());
    }

    @Test
    public void verifiedSignInSendsNoMail() throws Exception {
        signIn(R.id.google_login_button);
        Host.settle(100);
        assertTrue(FirebaseAuth.MAILS.isEmpty());
        assertNull(ShadowAlertDialog.getLatestDialog());
    }

    @Test
    public void cancelledSignInKeepsSignInButton() throws Exception {
        MainActivity main = Host.main();
        main.signInButton.performClick();
        // The sign-in screen is never built here; main only gets a cancelled result.
        shadowOf(main).receiveResult(shadowOf(main).getNextStartedActivityForResult().intent,
                Activity.RESULT_CANCELED, null);
        assertEquals(View.VISIBLE, main.signInButton.getVisibility());
        assertEquals(View.GONE, main.squadUpButton.getVisibility());
    }

    @Test
    public void termsLinkOpensBrowser() throws Exception {
        MainActivity main = Host.main();
        main.signInButton.performClick();
        Activity screen = Robolectric.buildActivity(SignInActivity.class,
                shadowOf(main).getNextStartedActivityForResult().intent).setup().get();
        // The content frame's first child is the layout's root, and only that root's direct
        // children are searched. If none is a LoginLinkCustomTextView, link stays null and the
        // click throws NullPointerException.
        ViewGroup root = (ViewGroup) ((ViewGroup) screen.findViewById(android.R.id.content)).getChildAt(0);
        View link = null;
        for (int i = 0; i < root.getChildCount(); i++) {
            if (root.getChildAt(i) instanceof LoginLinkCustomTextView) link = root.getChildAt(i);
        }
        link.performClick();
        Intent open = shadowOf(screen).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, open.getAction());
        assertEquals(Uri.parse("https://terms.example/tc.html"), open.getData());
    }
}
