// Stand-in for Firestore's Mutation: a change to the document at key.
package com.google.firebase.firestore.model.mutation;

import com.google.firebase.Timestamp;
import com.google.firebase.firestore.model.DocumentKey;

import java.util.Map;

public abstract class Mutation {
    public final DocumentKey key;

    Mutation(DocumentKey key) {
        this.key = key;
    }

    // The document's fields after this change (doc null: no document); throws when it can't apply.
    public abstract Map<String, Object> applyTo(Map<String, Object> doc, Timestamp writeTime);
}
