/*
 * Checks the giveaway screen in its two states, chosen by whether the Winner extra is empty. When
 * the giveaway is still open, the screen shows a name field backed by the giveawayNamePref
 * preferences; when it is decided, it shows the winner. open fills the extras the activity reads
 * and launches it visible. The name field is preloaded from the key giveawayName and written back
 * to it. The link button opens the Link extra in a browser, or shows a toast when the extra is
 * missing.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.drawable.BitmapDrawable;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import app.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowToast;

@RunWith(RobolectricTestRunner.class)
public class GiveawayActivityTest {
    SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        Host.fresh();
        // Same preferences file and key the name field uses, so the test can seed and read back
        // the stored name.
        prefs = RuntimeEnvironment.getApplication().getSharedPreferences("giveawayNamePref", Context.MODE_PRIVATE);
    }

    GiveawayActivity open(String winner, String image, String link) {
        Intent intent = new Intent().putExtra("Title", "Weekly Giveaway").putExtra("Description", "Win skins.")
                .putExtra("Winner", winner).putExtra("Image", image).putExtra("Link", link);
        return Robolectric.buildActivity(GiveawayActivity.class, intent).setup().visible().get();
    }

    static String text(GiveawayActivity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    @Test
    public void openGiveawayKeepsName() throws Exception {
        // commit writes synchronously, so the name is stored before the activity reads it during
        // setup.
        prefs.edit().putString("giveawayName", "Jonesy").commit();
        GiveawayActivity giveaway = open("", "https://cdn.stub/img/giveaway.png", "https://cdn.stub/giveaway");
        Host.settle(400);
        assertEquals("Weekly Giveaway", text(giveaway, R.id.giveawayTitle));
        assertEquals("Win skins.", text(giveaway, R.id.giveawayDescription));
        // An empty winner hides the winner text and labels the section "Name" for the user's own
        // entry.
        assertEquals(View.GONE, giveaway.findViewById(R.id.giveawayWinner).getVisibility());
        assertEquals("Name", text(giveaway, R.id.giveawayWinnerTitle));
        EditText name = giveaway.findViewById(R.id.giveawayNameInput);
        assertEquals("Jonesy", name.getText().toString());
        // Setting the text alone updates the preference, with no save step, so the field stores on
        // each change.
        name.setText("Peely");
        assertEquals("Peely", prefs.getString("giveawayName", null));
        assertTrue(((ImageView) giveaway.findViewById(R.id.giveawayImage)).getDrawable() instanceof BitmapDrawable);

        // The click starts an ACTION_VIEW intent carrying the Link extra as its data.
        giveaway.findViewById(R.id.giveawayLink).performClick();
        Intent browser = shadowOf(giveaway).getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, browser.getAction());
        assertEquals("https://cdn.stub/giveaway", browser.getDataString());
    }

    @Test
    public void winnerShownAndMissingLinkErrors() {
        // With a null image and link, the image view is hidden, and the link click starts nothing
        // and shows an "Error" toast instead.
        GiveawayActivity giveaway = open("Midas", null, null);
        assertEquals("Midas", text(giveaway, R.id.giveawayWinner));
        assertEquals(View.GONE, giveaway.findViewById(R.id.giveawayNameInput).getVisibility());
        assertEquals(View.GONE, giveaway.findViewById(R.id.giveawayImage).getVisibility());
        giveaway.findViewById(R.id.giveawayLink).performClick();
        assertNull(shadowOf(giveaway).getNextStartedActivity());
        assertEquals("Error", ShadowToast.getTextOfLatestToast());
    }
}
