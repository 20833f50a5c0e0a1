/*
 * Receives push messages and turns each one into a system notification that opens MainActivity.
 * onMessageReceived stores the message in a field; with no "image" data entry it builds the
 * notification at once, and otherwise it has Glide load the bitmap into a MessagingImageTarget
 * that is given this service. showNotification reads the title, body, destination and optional
 * light colour entries from that stored field, so the field must be set before it runs.
 */
package com.ixvelia.omega_fortnitechallengeguide;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import androidx.core.app.NotificationCompat;

import com.bumptech.glide.Glide;
import com.bumptech.glide.RequestBuilder;
import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;

import app.ui.MessagingImageTarget;

public class OmegaMessaging extends FirebaseMessagingService {

    public Context appContext;
    /**
     * Kept for showNotification; an image target sets its own message back before it runs.
     */
    public RemoteMessage remoteMessage;

    public OmegaMessaging() {
        // The service is itself a Context, so appContext is just this instance.
        appContext = this;
    }

    @Override
    public void onMessageReceived(RemoteMessage remoteMessage) {
        this.remoteMessage = remoteMessage;
        // Any non-null "image" value is taken as the address of the picture to load.
        if (remoteMessage.getData().get("image") != null) {

            // load the image first, the target shows the notification once it is ready
            RequestBuilder<Bitmap> imageRequest = Glide.with(appContext).asBitmap();
            imageRequest.load(this.remoteMessage.getData().get("image"));
            imageRequest.into(new MessagingImageTarget(this, remoteMessage));
        } else {

            showNotification(null);
        }
    }

    public final void showNotification(Bitmap image) {

        // CLEAR_TOP closes any activities above an existing MainActivity in the task instead of
        // stacking another one on top.
        Intent intent = new Intent(this, MainActivity.class);
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);

        if(remoteMessage.getData().get("destination") != null) {
            // The data key "destination" becomes the "Destination" extra that
            // MainActivity.onCreate maps to a starting tab.
            intent.putExtra("Destination", remoteMessage.getData().get("destination"));
        }


        // Request code 0 and FLAG_ONE_SHOT: the intent can be used once. FLAG_UPDATE_CURRENT puts
        // this message's extras into one still unused; Android 12 on requires FLAG_IMMUTABLE.
        PendingIntent pendingIntent = PendingIntent.getActivity(appContext, 0, intent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);


        String channelId = getString(R.string.defaultChannelId);
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setAutoCancel(true);
        notificationBuilder.setContentTitle(remoteMessage.getData().get("title"));
        // The small icon and high priority are set directly on the builder; on Android 8 and later
        // the channel's importance decides instead of this priority.
        notificationBuilder.mNotification.icon = R.drawable.omega_icon;
        notificationBuilder.setContentText(remoteMessage.getData().get("body"));
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.mPriority = NotificationCompat.PRIORITY_HIGH;
        // The pattern waits 0 ms, vibrates for 1000 ms, then pauses for 200 ms.
        notificationBuilder.mNotification.vibrate = new long[]{0, 1_000, 200 };
        notificationBuilder.mColor = getResources().getColor(R.color.notificationColor);
        notificationBuilder.mContentIntent = pendingIntent;

        if (image != null) {

            notificationBuilder.setLargeIcon(image);
            NotificationCompat.BigPictureStyle bigPictureStyle = new NotificationCompat.BigPictureStyle();
            // A null big large icon with mBigLargeIconSet true hides the large icon while the
            // notification is expanded, leaving only the picture.
            bigPictureStyle.mPicture = image;
            bigPictureStyle.mBigLargeIcon = null;
            bigPictureStyle.mBigLargeIconSet = true;

            notificationBuilder.setStyle(bigPictureStyle);

        }

        // Only "red" is checked, so "green", "blue" and "alpha" must also be present as integers
        // or parseInt throws NumberFormatException. For example, 255, 0, 0 and 255 give opaque red
        // 0xFFFF0000, on for 500 ms and off for 2000 ms.
        if (remoteMessage.getData().get("red") != null) {
            int red = Integer.parseInt(remoteMessage.getData().get("red"));
            int green = Integer.parseInt(remoteMessage.getData().get("green"));
            int blue = Integer.parseInt(remoteMessage.getData().get("blue"));
            int alpha = Integer.parseInt(remoteMessage.getData().get("alpha"));
            notificationBuilder.setLights(Color.argb(alpha, red, green, blue), 500, 2000);
        }


        Notification notification = notificationBuilder.build();

        NotificationManager notificationManager =
                (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

        // Since android Oreo notification channel is needed.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // Creating a channel whose id already exists does not replace it, so the importance
            // given here takes effect only the first time.
            NotificationChannel channel = new NotificationChannel(channelId,
                    "Channel human readable title", NotificationManager.IMPORTANCE_DEFAULT);
            notificationManager.createNotificationChannel(channel);
        }


        // The id is always 1, so each new notification replaces any earlier one still shown.
        notificationManager.notify(1, notification);

    }

    /**
     * Static entry point that passes a loaded bitmap on to showNotification.
     */
    public static void notifyWithImage(OmegaMessaging messaging, Bitmap bitmap) {
        messaging.showNotification(bitmap);
    }
}
