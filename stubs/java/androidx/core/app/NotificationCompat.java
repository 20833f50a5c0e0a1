// Stand-in for the AndroidX NotificationCompat: its Builder builds a framework Notification on a
// channel (mNotification carries icon and vibration), its BigPictureStyle a big-picture style.
package androidx.core.app;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class NotificationCompat {
    public static final int PRIORITY_HIGH = 1;

    public static class BigPictureStyle {
        public Bitmap mPicture;
        public Bitmap mBigLargeIcon;
        public boolean mBigLargeIconSet;
    }

    public static class Builder {
        public final Notification mNotification = new Notification();
        public int mPriority;
        public int mColor;
        public PendingIntent mContentIntent;

        private final Context context;
        private final String channelId;
        private boolean autoCancel;
        private CharSequence title;
        private CharSequence text;
        private Uri sound;
        private Bitmap largeIcon;
        private int lightArgb, lightOn, lightOff;
        private BigPictureStyle style;

        public Builder(Context context, String channelId) {
            this.context = context;
            this.channelId = channelId;
            mNotification.when = System.currentTimeMillis();
        }

        /**
         * Setters here return void, so calls cannot be chained as with AndroidX, whose setters
         * return the Builder.
         */
        public void setAutoCancel(boolean autoCancel) {
            this.autoCancel = autoCancel;
        }

        public void setContentTitle(CharSequence title) {
            this.title = title;
        }

        public void setContentText(CharSequence text) {
            this.text = text;
        }

        public void setSound(Uri sound) {
            this.sound = sound;
        }

        public void setLargeIcon(Bitmap icon) {
            largeIcon = icon;
        }

        public void setLights(int argb, int onMs, int offMs) {
            lightArgb = argb;
            lightOn = onMs;
            lightOff = offMs;
        }

        public void setStyle(BigPictureStyle style) {
            this.style = style;
        }

        @SuppressWarnings("deprecation")
        public Notification build() {
            Notification.Builder b = new Notification.Builder(context, channelId)
                    .setWhen(mNotification.when)
                    .setSmallIcon(mNotification.icon)
                    .setContentTitle(title)
                    .setContentText(text)
                    .setAutoCancel(autoCancel)
                    .setSound(sound)
                    .setVibrate(mNotification.vibrate)
                    .setPriority(mPriority)
                    .setColor(mColor)
                    .setContentIntent(mContentIntent)
                    .setLargeIcon(largeIcon)
                    .setLights(lightArgb, lightOn, lightOff);
            if (style != null) {
                Notification.BigPictureStyle big = new Notification.BigPictureStyle().bigPicture(style.mPicture);
                if (style.mBigLargeIconSet) big.bigLargeIcon(style.mBigLargeIcon);
                b.setStyle(big);
            }
            return b.build();
        }
    }
}
