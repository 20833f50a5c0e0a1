// Stand-in for Firestore's ResourcePath: a slash-separated document or collection path.
package com.google.firebase.firestore.model;

import java.util.Arrays;
import java.util.List;

public final class ResourcePath extends BasePath {
    ResourcePath(List<String> segments) {
        super(segments);
    }

    public static ResourcePath fromString(String path) {
        // Empty segments from a leading, trailing or doubled slash stay in the path here, unlike
        // Firestore, which drops leading and trailing ones and rejects a doubled slash.
        return new ResourcePath(Arrays.asList(path.split("/")));
    }

    @Override
    BasePath createPathWithSegments(List<String> segments) {
        return new ResourcePath(segments);
    }

    @Override
    public String toString() {
        return String.join("/", segments);
    }
}
