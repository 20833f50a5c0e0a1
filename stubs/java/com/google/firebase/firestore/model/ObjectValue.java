// Stand-in for Firestore's ObjectValue (its fields; emptyObject() is the empty one) and its Builder.
package com.google.firebase.firestore.model;

import com.google.firestore.v1.Value;

import java.util.LinkedHashMap;
import java.util.Map;

public final class ObjectValue {
    private static final ObjectValue EMPTY_INSTANCE = new ObjectValue(new LinkedHashMap<>());
    public final Map<String, Object> fields;

    ObjectValue(Map<String, Object> fields) {
        this.fields = fields;
    }

    public static ObjectValue emptyObject() {
        return EMPTY_INSTANCE;
    }

    public static final class Builder {
        private final Map<String, Object> fields;

        public Builder(ObjectValue baseObject) {
            fields = new LinkedHashMap<>(baseObject.fields);
        }

        public void set(FieldPath path, Value value) {
            path.setIn(fields, value.value);
        }

        public ObjectValue build() {
            return new ObjectValue(fields);
        }
    }
}
