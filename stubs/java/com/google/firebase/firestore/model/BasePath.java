// Stand-in for Firestore's BasePath: a list of segments.
package com.google.firebase.firestore.model;

import java.util.ArrayList;
import java.util.List;

public abstract class BasePath {
    final List<String> segments;

    BasePath(List<String> segments) {
        this.segments = segments;
    }

    abstract BasePath createPathWithSegments(List<String> segments);

    public BasePath append(BasePath path) {
        List<String> all = new ArrayList<>(segments);
        all.addAll(path.segments);
        return createPathWithSegments(all);
    }

    public int length() {
        return segments.size();
    }

    public String getSegment(int index) {
        return segments.get(index);
    }
}
