/*
 * Drives the squad-up post form through Robolectric and checks what each submit leaves behind: the
 * stored profile document, the toasts, and whether the activity finishes. Every test builds the
 * form with form(), fills fields with type() and reads the result back through profile(). setUp
 * resets the host and signs in the same user each time, so PROFILE names the document every
 * successful submit writes. tearDown clears the no-fill ad property so that one test's setting
 * never reaches the next.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.Spinner;
import android.widget.TextView;

import com.google.firebase.Timestamp;
import com.google.firebase.auth.FirebaseAuth;
import com.google.firebase.auth.FirebaseUser;
import com.google.firebase.firestore.FirebaseFirestore;

import app.Host;

import java.util.Map;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class LFGPostActivityTest {
    /**
     * Document key for the user signed in by setUp; the test that switches user checks its own key
     * instead.
     */
    static final String PROFILE = "PostProfile/uid-google";

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        // Assigns the signed-in user directly; this uid must match the tail of PROFILE for
        // profile() to find the written document.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-google", false);
    }

    @After
    public void tearDown() {
        System.clearProperty("stubs.ads.nofill");
    }

    static LFGPostActivity form(Intent intent) throws Exception {
        LFGPostActivity a = Robolectric.buildActivity(LFGPostActivity.class, intent).setup().visible().get();
        // Settles the host after setup and visibility, so every test starts from the same settled
        // form.
        Host.settle(100);
        return a;
    }

    static void type(LFGPostActivity a, int id, String text) {
        ((EditText) a.findViewById(id)).setText(text);
    }

    static Map<String, Object> profile() {
        // Reads the stored map for PROFILE straight from the database's docs map; it returns null
        // if nothing is stored under that key.
        return FirebaseFirestore.getInstance().docs.get(PROFILE);
    }

    @Test
    public void postAfterRewardedAdUpdatesProfileAndCloses() throws Exception {
        // The LFG_PLAYSET extra feeds the bottom-sheet list, and its first entry, SOLO, is what
        // the header shows before any choice.
        LFGPostActivity a = form(new Intent().putExtra("LFG_PLAYSET", new String[] {"SOLO", "DUOS"}));
        type(a, R.id.lfg_post_username, "Bob");
        type(a, R.id.lfg_post_message, "Duos tonight?");
        ((Spinner) a.findViewById(R.id.lfg_post_platform)).setSelection(2);
        ((Spinner) a.findViewById(R.id.lfg_post_region)).setSelection(4);
        // The defaults test stores mic as true, so this one click turns it off and the profile
        // gets false.
        a.findViewById(R.id.lfg_post_mic).performClick();
        // The defaults test never clicks this button and stores lfg as true; on this path the
        // stored value is false.
        a.findViewById(R.id.lfm_post_Button).performClick();
        ListView sheet = a.findViewById(R.id.lfg_post_bottomsheet_list);
        TextView header = (TextView) sheet.getAdapter().getView(0, null, sheet);
        assertEquals("SOLO", header.getText().toString());
        ViewGroup.LayoutParams sheetSize = a.findViewById(R.id.bottom_sheet).getLayoutParams();
        // Clicking the header expands the sheet to WRAP_CONTENT. Picking an item then writes the
        // choice into the header and shrinks the sheet to 64.
        header.performClick();
        assertEquals(ViewGroup.LayoutParams.WRAP_CONTENT, sheetSize.height);
        // The choice at list position 2 becomes the post type, DUOS, which is checked in the
        // profile below.
        sheet.performItemClick(sheet.getAdapter().getView(2, null, sheet), 2, 2);
        assertEquals("DUOS", header.getText().toString());
        assertEquals(64, sheetSize.height);
        Host.settle(100);

        // Whole seconds are truncated here, so last_posted may fall in the same second as before;
        // hence the check uses >=.
        long before = System.currentTimeMillis() / 1000;
        a.findViewById(R.id.lfg_post_submit_button).performClick();
        Host.settle(200);
        Map<String, Object> p = profile();
        assertEquals("Bob", p.get("username"));
        assertEquals("Duos tonight?", p.get("message"));
        assertEquals("PlayStation", p.get("platform"));
        assertEquals("Europe", p.get("region"));
        assertEquals(false, p.get("mic"));
        assertEquals(false, p.get("lfg"));
        assertEquals("DUOS", p.get("type"));
        assertTrue(((Timestamp) p.get("last_posted")).getSeconds() >= before);
        // A successful post shows this toast and finishes the activity; both checks fail if the
        // write is rejected.
        assertEquals("Your post is up.", ShadowToast.getTextOfLatestToast());
        assertTrue(a.isFinishing());
    }

    @Test
    public void requiredFieldsAndProfanityStopTheSubmit() throws Exception {
        LFGPostActivity a = form(new Intent());
        EditText username = a.findViewById(R.id.lfg_post_username);
        EditText message = a.findViewById(R.id.lfg_post_message);
        // Validation runs in order, blank username first, so the message error only appears once a
        // username is filled in.
        a.findViewById(R.id.lfg_post_submit_button).performClick();
        assertEquals("This field cannot be blank", username.getError().toString());
        username.setText("Bob");
        a.findViewById(R.id.lfg_post_submit_button).performClick();
        assertEquals("This field cannot be blank", message.getError().toString());
        // With a clean username, a profane message is rejected with a toast naming the message.
        message.setText("no shit");
        a.findViewById(R.id.lfg_post_submit_button).performClick();
        assertEquals("Message contains profane language. Please remove offensive words.", ShadowToast.getTextOfLatestToast());
        // The username is checked for profanity as well, and the toast names the field that
        // failed.
        username.setText("the bitch");
        message.setText("hello");
        a.findViewById(R.id.lfg_post_submit_button).performClick();
        assertEquals("Username contains profane language. Please remove offensive words.", ShadowToast.getTextOfLatestToast());
        Host.settle(100);
        // None of the rejected submits wrote anything: the stored username is still the one the
        // profile held before the test.
        assertEquals("GoogleUser", profile().get("username"));

        // whole words only: "Dickens" passes, and the defaults go up
        username.setText("Dickens");
        a.findViewById(R.id.lfg_post_submit_button).performClick();
        Host.settle(200);
        Map<String, Object> p = profile();
        assertEquals("Dickens", p.get("username"));
        assertEquals("Any Platform", p.get("platform"));
        assertEquals("Any Region", p.get("region"));
        assertEquals(true, p.get("mic"));
        assertEquals(true, p.get("lfg"));
        // With no playset extra and no sheet choice, the type falls back to this value.
        assertEquals("BATTLE ROYALE - SQUADS", p.get("type"));
    }

    @Test
    public void noFillWhilePendingStillPostsAndAFailureIsReported() throws Exception {
        // No ad fills while this property is set; tearDown removes it.
        System.setProperty("stubs.ads.nofill", "true");
        // Switches to a user with no stored document; the last assertion checks that none is
        // created.
        FirebaseAuth.getInstance().currentUser = new FirebaseUser("uid-nobody", false);
        LFGPostActivity a = form(new Intent());
        // Opening the form alone shows no toast, even though no ad fills.
        assertNull(ShadowToast.getLatestToast());
        type(a, R.id.lfg_post_username, "Bob");
        type(a, R.id.lfg_post_message, "hi");
        a.findViewById(R.id.lfg_post_submit_button).performClick();
        // Submitting while the ad is pending first shows a warning. After settling, a failure
        // toast appears, the form stays open and nothing is stored.
        assertEquals("Please wait for the AD to load before the post is submitted.", ShadowToast.getTextOfLatestToast());
        Host.settle(200);
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith("Post failed: "));
        assertFalse(a.isFinishing());
        assertNull(FirebaseFirestore.getInstance().docs.get("PostProfile/uid-nobody"));
    }

    @Test
    public void messageKeepsToSevenLinesAndInfoShowsTheWait() throws Exception {
        Host.main(); // loads the remote-config defaults
        LFGPostActivity a = form(new Intent());
        EditText message = a.findViewById(R.id.lfg_post_message);
        message.setText("1\n2\n3\n4\n5\n6\n7");
        // Appending an eighth line shows the limit toast, and the text reverts to the seven lines
        // it held.
        message.append("\n8");
        assertEquals("Text Limit Reached", ShadowToast.getTextOfLatestToast());
        assertEquals("1\n2\n3\n4\n5\n6\n7", message.getText().toString());

        a.findViewById(R.id.lfg_post_infoButton).performClick();
        // The info button shows its tip in a PopupWindow, which is read back as the latest one
        // registered with the application.
        PopupWindow tip = shadowOf(a.getApplication()).getLatestPopupWindow();
        assertTrue(tip.isShowing());
        assertEquals("You can post a single message every 10 minutes. The Squad Up feature is Ad-Supported.",
                ((TextView) tip.getContentView()).getText().toString());
    }
}
