// Stand-in for Firestore's DocumentReference: the document at key in firestore; reads the stored
// document.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.firestore.model.DocumentKey;
import com.google.firebase.firestore.model.ResourcePath;

import java.util.Map;

public class DocumentReference {
    public final DocumentKey key;
    public final FirebaseFirestore firestore;

    private DocumentReference(DocumentKey key, FirebaseFirestore firestore) {
        this.key = key;
        this.firestore = firestore;
    }

    public static DocumentReference forPath(ResourcePath path, FirebaseFirestore firestore) {
        // There is no check that the path has an even number of segments, while Firestore throws
        // for a path that names no document.
        return new DocumentReference(new DocumentKey(path), firestore);
    }

    // Both sources read the in-memory documents.
    public Task<DocumentSnapshot> get(Source source) {
        TaskCompletionSource<DocumentSnapshot> result = new TaskCompletionSource<>();
        Map<String, Map<String, Object>> docs = firestore.docs;
        if (docs == null) {
            result.setException(new IllegalStateException("Failed to get document because the client is offline."));
        } else {
            result.setResult(new DocumentSnapshot(key.path.getSegment(key.path.length() - 1), docs.get(key.toString())));
        }
        return result.getTask();
    }

    public Task<DocumentSnapshot> get() {
        return get(Source.DEFAULT);
    }
}
