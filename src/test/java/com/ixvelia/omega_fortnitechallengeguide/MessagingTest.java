/*
 * Delivers push messages to the messaging service and checks the notification it posts: title,
 * text, big picture, large icon, LED colour, channel, and the activity a tap opens. deliver()
 * builds the message intent, runs the service, settles the host and returns notification 1 after
 * asserting that the default channel exists, so every test shares that lookup.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;

import androidx.viewpager.widget.ViewPager;

import app.Host;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class MessagingTest {

    @Before
    public void setUp() throws Exception {
        Host.fresh();
    }

    /** The messaging host delivers a message with these data keys; returns the notification shown. */
    Notification deliver(String... data) throws Exception {
        Intent message = new Intent("com.google.firebase.MESSAGING_EVENT");
        // Arguments are key/value pairs; an odd count throws on data[i + 1].
        for (int i = 0; i < data.length; i += 2) message.putExtra(data[i], data[i + 1]);
        // create() followed by startCommand(0, 1) hands the intent to the service as a started
        // command.
        Robolectric.buildService(OmegaMessaging.class, message).create().startCommand(0, 1);
        Host.settle(500);
        NotificationManager nm = (NotificationManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.NOTIFICATION_SERVICE);
        // Only id 1 is read, and a second delivery in one test is found there too, so each message
        // reuses that id.
        Notification n = shadowOf(nm).getNotification(1);
        assertEquals("defaultChannelId", n.getChannelId());
        assertNotNull(nm.getNotificationChannel("defaultChannelId"));
        return n;
    }

    @Test
    public void messageWithPictureAndLightsOpensItsDestination() throws Exception {
        // The colour channels arrive as decimal strings and combine to argb(128, 255, 16, 32). The
        // image key yields both the big picture and a large icon.
        Notification n = deliver("title", "New shop", "body", "Fresh items", "destination", "news",
                "image", "https://cdn.stub/img/news1.png", "red", "255", "green", "16", "blue", "32", "alpha", "128");
        assertEquals("New shop", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertEquals("Fresh items", n.extras.getCharSequence(Notification.EXTRA_TEXT).toString());
        Bitmap picture = n.extras.getParcelable(Notification.EXTRA_PICTURE);
        assertEquals(96, picture.getWidth());
        assertEquals(54, picture.getHeight());
        assertNotNull(n.getLargeIcon());
        assertEquals(Color.argb(128, 255, 16, 32), n.ledARGB);

        Intent open = shadowOf(n.contentIntent).getSavedIntent();
        assertEquals(MainActivity.class.getName(), open.getComponent().getClassName());
        // Building MainActivity from the tap intent shows that the destination survives: news
        // opens tab 3.
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        assertEquals(3, ((ViewPager) main.findViewById(R.id.viewpager)).getCurrentItem());
    }

    @Test
    public void plainMessageHasNoPictureLightsOrDestination() throws Exception {
        Notification n = deliver("title", "Hello", "body", "World");
        assertEquals("Hello", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(n.extras.getParcelable(Notification.EXTRA_PICTURE));
        assertNull(n.getLargeIcon());
        // With no colour keys, ledARGB stays 0.
        assertEquals(0, n.ledARGB);
        assertNull(shadowOf(n.contentIntent).getSavedIntent().getStringExtra("Destination"));
        // the next message, the first still untapped, opens its own destination
        n = deliver("title", "Shop", "destination", "shop");
        assertEquals("shop", shadowOf(n.contentIntent).getSavedIntent().getStringExtra("Destination"));
    }

    @Test
    public void unloadablePictureStillNotifiesWithoutIt() throws Exception {
        // An image URL that cannot be loaded still produces the notification, only without a large
        // icon.
        Notification n = deliver("title", "Broken", "image", "https://cdn.stub/img/missing.png");
        assertEquals("Broken", n.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        assertNull(n.getLargeIcon());
    }
}
