// Stand-in for Firestore's client: applies write batches to the stored documents on its queue.
package com.google.firebase.firestore.core;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;
import com.google.firebase.firestore.FirebaseFirestore;
import com.google.firebase.firestore.model.mutation.Mutation;
import com.google.firebase.firestore.util.AsyncQueue;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

public final class FirestoreClient {
    private final FirebaseFirestore firestore;
    public AsyncQueue asyncQueue;

    public FirestoreClient(FirebaseFirestore firestore) {
        this.firestore = firestore;
    }

    // Starts the worker queue on first use.
    public void verifyNotTerminated() {
        if (asyncQueue == null) {
            asyncQueue = new AsyncQueue();
        }
    }

    // All mutations apply, stamped with one write time, or none does; the source completes either
    // way.
    public void writeMutations(List<Mutation> mutations, TaskCompletionSource<Void> source) {
        Map<String, Map<String, Object>> docs = firestore.docs;
        if (docs == null) {
            source.setException(new IllegalStateException("Failed to write because the client is offline."));
            return;
        }
        Timestamp now = Timestamp.now();
        Map<String, Map<String, Object>> changed = new HashMap<>();
        try {
            for (Mutation m : mutations) {
                String path = m.key.toString();
                changed.put(path, m.applyTo(changed.containsKey(path) ? changed.get(path) : docs.get(path), now));
            }
        } catch (Exception e) {
            source.setException(e);
            return;
        }
        docs.putAll(changed);
        source.setResult(null);
    }
}
