// Stand-in for Firestore's DocumentSnapshot: a document's id and fields (null data: no document).
package com.google.firebase.firestore;

import java.util.Map;

public class DocumentSnapshot {
    private final String id;
    private final Map<String, Object> data;

    public DocumentSnapshot(String id, Map<String, Object> data) {
        this.id = id;
        this.data = data;
    }

    public String getId() {
        return id;
    }

    public boolean exists() {
        return data != null;
    }

    @SuppressWarnings("rawtypes")
    public Map getData() {
        return data;
    }

    public Object get(String field) {
        // Reads a top-level key only, while Firestore reads dotted names as nested paths.
        return data == null ? null : data.get(field);
    }
}
