// Stand-in for the AndroidX NotificationCompat.Builder over the framework Notification.Builder,
// on a channel: u carries icon and vibration, i priority, n colour, f content intent.
package c.i.e;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;

public class k_2 {

    public final Notification u = new Notification();
    public int i;
    public int n;
    public PendingIntent f;

    private final Context context;
    private final String channelId;
    private boolean autoCancel;
    private CharSequence title;
    private CharSequence text;
    private Uri sound;
    private Bitmap largeIcon;
    private int lightArgb, lightOn, lightOff;
    private i_2 style;

    public k_2(Context context, String channelId) {
        this.context = context;
        this.channelId = channelId;
        u.when = System.currentTimeMillis();
    }

    /** Auto-cancel. */
    public void c(boolean on) {
        autoCancel = on;
    }

    /** Title. */
    public void e(CharSequence title) {
        this.title = title;
    }

    /** Text. */
    public void d(CharSequence text) {
        this.text = text;
    }

    /** Sound. */
    public void h(Uri sound) {
        this.sound = sound;
    }

    /** Large icon. */
    public void f(Bitmap icon) {
        largeIcon = icon;
    }

    /** Lights. */
    public void g(int argb, int onMs, int offMs) {
        lightArgb = argb;
        lightOn = onMs;
        lightOff = offMs;
    }

    /** Style. */
    public void i(i_2 style) {
        this.style = style;
    }

    /** Builds the notification. */
    @SuppressWarnings("deprecation")
    public Notification a() {
        Notification.Builder b = new Notification.Builder(context, channelId)
                .setWhen(u.when)
                .setSmallIcon(u.icon)
                .setContentTitle(title)
                .setContentText(text)
                .setAutoCancel(autoCancel)
                .setSound(sound)
                .setVibrate(u.vibrate)
                .setPriority(i)
                .setColor(n)
                .setContentIntent(f)
                .setLargeIcon(largeIcon)
                .setLights(lightArgb, lightOn, lightOff);
        if (style != null) {
            Notification.BigPictureStyle big = new Notification.BigPictureStyle().bigPicture(style.c);
            if (style.e) big.bigLargeIcon(style.d);
            b.setStyle(big);
        }
        return b.build();
    }
}
