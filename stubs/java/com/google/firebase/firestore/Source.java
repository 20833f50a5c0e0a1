// Stand-in for Firestore's Source: where a document read is served from.
package com.google.firebase.firestore;

public enum Source {
    DEFAULT, CACHE
}
