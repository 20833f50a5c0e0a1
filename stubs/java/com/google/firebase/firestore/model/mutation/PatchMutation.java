// Stand-in for Firestore's PatchMutation: sets every masked field from the data (absent: removed).
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.FieldPath;
import com.google.firebase.firestore.model.ObjectValue;

import java.util.LinkedHashMap;
import java.util.Map;

public final class PatchMutation extends Mutation {
    private final ObjectValue value;
    private final FieldMask mask;
    private final Precondition precondition;

    public PatchMutation(DocumentKey key, ObjectValue value, FieldMask mask, Precondition precondition) {
        super(key);
        this.value = value;
        this.mask = mask;
        this.precondition = precondition;
    }

    @Override
    public Map<String, Object> applyTo(Map<String, Object> doc, Timestamp writeTime) {
        precondition.verify(doc, key);
        Map<String, Object> out = doc == null ? new LinkedHashMap<>() : new LinkedHashMap<>(doc);
        for (FieldPath field : mask.mask) {
            field.setIn(out, field.valueIn(value.fields));
        }
        return out;
    }
}
