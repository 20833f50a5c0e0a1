// Stand-in for Firestore's Query / CollectionReference: ordered, limited, cursor-paged reads of the
// documents directly inside a collection.
package com.google.firebase.firestore;

import com.google.android.gms.tasks.Task;
import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.firebase.Timestamp;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

public class Query {
    public enum Direction { DESCENDING }

    public final com.google.firebase.firestore.core.Query query;
    public final FirebaseFirestore firestore;

    Query(com.google.firebase.firestore.core.Query query, FirebaseFirestore firestore) {
        this.query = query;
        this.firestore = firestore;
    }

    public Query orderBy(String field, Direction direction) {
        return new Query(new com.google.firebase.firestore.core.Query(query.path, field, direction == Direction.DESCENDING, query.limit, query.startAfter), firestore);
    }

    public Query limit(long limit) {
        // Any value is taken and a negative one means no limit, while Firestore throws unless the
        // limit is positive.
        return new Query(new com.google.firebase.firestore.core.Query(query.path, query.orderBy, query.descending, limit, query.startAfter), firestore);
    }

    public Query startAfter(DocumentSnapshot snapshot) {
        // There is no check that the snapshot exists, while Firestore throws for a snapshot of a
        // missing document.
        return new Query(new com.google.firebase.firestore.core.Query(query.path, query.orderBy, query.descending, query.limit, snapshot), firestore);
    }

    // Documents lacking the order field are left out; ties go by document id.
    public Task<QuerySnapshot> get() {
        TaskCompletionSource<QuerySnapshot> result = new TaskCompletionSource<>();
        Map<String, Map<String, Object>> docs = firestore.docs;
        if (docs == null) {
            result.setException(new IllegalStateException("Failed to get documents because the client is offline."));
            return result.getTask();
        }
        String prefix = query.path + "/";
        List<DocumentSnapshot> found = new ArrayList<>();
        for (Map.Entry<String, Map<String, Object>> doc : docs.entrySet()) {
            String id = doc.getKey().startsWith(prefix) ? doc.getKey().substring(prefix.length()) : "/";
            if (id.indexOf('/') < 0 && (query.orderBy == null || doc.getValue().get(query.orderBy) != null)) {
                found.add(new DocumentSnapshot(id, doc.getValue()));
            }
        }
        Comparator<DocumentSnapshot> order = (p, q) -> {
            int c = query.orderBy == null ? 0 : compare(p.get(query.orderBy), q.get(query.orderBy));
            c = c != 0 ? c : p.getId().compareTo(q.getId());
            return query.descending ? -c : c;
        };
        found.sort(order);
        if (query.startAfter != null) {
            found.removeIf(d -> order.compare(d, query.startAfter) <= 0);
        }
        if (query.limit >= 0 && found.size() > query.limit) {
            found = new ArrayList<>(found.subList(0, (int) query.limit));
        }
        result.setResult(new QuerySnapshot(found));
        return result.getTask();
    }

    @SuppressWarnings("unchecked")
    private static int compare(Object p, Object q) {
        if (p instanceof Timestamp && q instanceof Timestamp) {
            Timestamp s = (Timestamp) p, t = (Timestamp) q;
            return s.getSeconds() != t.getSeconds() ? Long.compare(s.getSeconds(), t.getSeconds())
                    : Integer.compare(s.getNanoseconds(), t.getNanoseconds());
        }
        if (p instanceof Number && q instanceof Number) {
            return Double.compare(((Number) p).doubleValue(), ((Number) q).doubleValue());
        }
        // Values of different types throw ClassCastException here, while Firestore orders mixed
        // types by a fixed type order.
        return ((Comparable<Object>) p).compareTo(q);
    }
}
