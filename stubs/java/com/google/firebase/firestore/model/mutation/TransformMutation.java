// Stand-in for Firestore's TransformMutation: sets each listed field to the server write time; the
// document must exist.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldPath;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class TransformMutation extends Mutation {
    private final List<FieldPath> serverTimestampFields;

    public TransformMutation(DocumentKey key, List<FieldPath> serverTimestampFields) {
        super(key);
        this.serverTimestampFields = serverTimestampFields;
    }

    @Override
    public Map<String, Object> applyTo(Map<String, Object> doc, Timestamp writeTime) {
        Precondition.exists(true).verify(doc, key);
        Map<String, Object> out = new LinkedHashMap<>(doc);
        for (FieldPath field : serverTimestampFields) {
            // The client's write time is stored, unlike Firestore, where the server sets the
            // timestamp on commit.
            field.setIn(out, writeTime);
        }
        return out;
    }
}
