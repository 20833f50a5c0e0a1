// Stand-in for Firestore's core query: collection path, order field (descending or not), limit
// (-1: none) and the start-after document.
package com.google.firebase.firestore.core;

import com.google.firebase.firestore.DocumentSnapshot;
import com.google.firebase.firestore.model.ResourcePath;

public final class Query {
    public final ResourcePath path;
    public final String orderBy;
    public final boolean descending;
    public final long limit;
    public final DocumentSnapshot startAfter;

    public Query(ResourcePath path, String orderBy, boolean descending, long limit, DocumentSnapshot startAfter) {
        this.path = path;
        this.orderBy = orderBy;
        this.descending = descending;
        this.limit = limit;
        this.startAfter = startAfter;
    }
}
