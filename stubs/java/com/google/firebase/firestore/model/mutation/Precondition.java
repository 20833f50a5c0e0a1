// Stand-in for Firestore's Precondition: whether the document must exist.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.firestore.model.DocumentKey;

import java.util.Map;

public final class Precondition {
    private final boolean exists;

    private Precondition(boolean exists) {
        this.exists = exists;
    }

    public static Precondition exists(boolean exists) {
        return new Precondition(exists);
    }

    void verify(Map<String, Object> doc, DocumentKey key) {
        // Precondition.exists(false) never fails here, unlike Firestore, where it requires that no
        // document exists.
        if (exists && doc == null) {
            throw new IllegalStateException("NOT_FOUND: No document to update: " + key);
        }
    }
}
