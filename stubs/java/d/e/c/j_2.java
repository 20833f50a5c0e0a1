// Stand-in for Firebase's Timestamp under its short name; j() is the current time.
package d.e.c;

import com.google.firebase.Timestamp;

public class j_2 extends Timestamp {
    public j_2(long seconds, int nanos) {
        super(seconds, nanos);
    }

    public static j_2 j() {
        long ms = System.currentTimeMillis();
        return new j_2(ms / 1000, (int) (ms % 1000) * 1000000);
    }
}
