// Stand-in for Firestore's internal FieldPath: reads and writes one (possibly nested) field.
package com.google.firebase.firestore.model;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class FieldPath extends BasePath {
    public FieldPath(List<String> segments) {
        super(segments);
    }

    @Override
    BasePath createPathWithSegments(List<String> segments) {
        return new FieldPath(segments);
    }

    public Object valueIn(Map<String, Object> fields) {
        Object v = fields;
        for (String k : segments) {
            v = v instanceof Map ? ((Map<?, ?>) v).get(k) : null;
        }
        return v;
    }

    // Sets the field (null removes it), copying the nested maps on the way.
    @SuppressWarnings("unchecked")
    public void setIn(Map<String, Object> fields, Object value) {
        Map<String, Object> m = fields;
        for (int i = 0; i < length() - 1; i++) {
            Object inner = m.get(getSegment(i));
            Map<String, Object> copy = inner instanceof Map ? new LinkedHashMap<>((Map<String, Object>) inner) : new LinkedHashMap<>();
            m.put(getSegment(i), copy);
            m = copy;
        }
        if (value == null) {
            m.remove(getSegment(length() - 1));
        } else {
            m.put(getSegment(length() - 1), value);
        }
    }

    @Override
    public String toString() {
        // Segments are joined plainly, while Firestore's canonical form backquotes segments that
        // are not simple identifiers.
        return String.join(".", segments);
    }
}
