package app.ui;

import com.google.firebase.Timestamp;

/**
 * Process-wide static values that nothing here writes to storage. The Timestamp fields start null.
 */
public class AppState {
    public static String lastRegion = "";
    public static String lastPlatform = "";

    public static Timestamp primaryRef;
    public static Timestamp secondaryRef;
    public static Timestamp tertiaryRef;
}
