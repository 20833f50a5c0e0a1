// Stand-in for Firestore's DocumentKey: the document's path.
package com.google.firebase.firestore.model;

public final class DocumentKey {
    public final ResourcePath path;

    public DocumentKey(ResourcePath path) {
        this.path = path;
    }

    @Override
    public String toString() {
        return path.toString();
    }
}
