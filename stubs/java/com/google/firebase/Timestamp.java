// Stand-in for Firebase's Timestamp: seconds `b` and nanoseconds `c` since the epoch.
package com.google.firebase;

import java.util.Date;

public class Timestamp {
    public final long b;
    public final int c;

    public Timestamp(long seconds, int nanos) {
        b = seconds;
        c = nanos;
    }

    public Date toDate() {
        return new Date(b * 1000 + c / 1000000);
    }
}
