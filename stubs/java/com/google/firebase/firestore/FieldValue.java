// Stand-in for Firestore's FieldValue: sentinel values.
package com.google.firebase.firestore;

public abstract class FieldValue {
    private static final ServerTimestampFieldValue SERVER_TIMESTAMP_INSTANCE = new ServerTimestampFieldValue();

    public static FieldValue serverTimestamp() {
        return SERVER_TIMESTAMP_INSTANCE;
    }

    /**
     * Nothing here creates one, unlike Firestore, where FieldValue.delete() does.
     */
    public static final class DeleteFieldValue extends FieldValue {
    }

    public static final class ServerTimestampFieldValue extends FieldValue {
    }
}
