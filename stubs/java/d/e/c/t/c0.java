// Stand-in for Firestore's Source: where a document read is served from.
package d.e.c.t;

public enum c0 {
    DEFAULT, CACHE
}
