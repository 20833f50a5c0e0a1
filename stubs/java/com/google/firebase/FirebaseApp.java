// Stand-in for FirebaseApp: getInstance() is the default app.
package com.google.firebase;

public class FirebaseApp {
    public static FirebaseApp getInstance() {
        // A new app on each call, while Firebase returns one shared default app.
        return new FirebaseApp();
    }
}
