// Stand-in for the AndroidX NotificationCompat.BigPictureStyle: c picture, d big large icon, e whether d is set.
package c.i.e;

import android.graphics.Bitmap;

public class i_2 {

    public Bitmap c;
    public Bitmap d;
    public boolean e;
}
