// Stand-in for Firestore's public FieldPath over the internal field path.
package com.google.firebase.firestore;

import java.util.Arrays;

public final class FieldPath {
    public final com.google.firebase.firestore.model.FieldPath internalPath;

    private FieldPath(com.google.firebase.firestore.model.FieldPath internalPath) {
        this.internalPath = internalPath;
    }

    // From a dot-separated path such as "a.b".
    public static FieldPath fromDotSeparatedPath(String path) {
        // There is no check for empty segments, which Firestore rejects.
        return new FieldPath(new com.google.firebase.firestore.model.FieldPath(Arrays.asList(path.split("\\."))));
    }
}
