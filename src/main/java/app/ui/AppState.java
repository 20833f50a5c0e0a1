/*
 * Static, app-wide holders for season and challenge message text and three Firebase timestamps,
 * shared without an instance.
 */
package app.ui;

import com.google.firebase.Timestamp;

public class AppState {
    public static String seasonMessage = "";
    public static String challengeMessage = "";

    public static Timestamp seasonEnd;
    public static Timestamp nextChallenge;
    public static Timestamp eventTime;
}
