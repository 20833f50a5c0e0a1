// Stand-in for Firestore's Value message: one parsed field value.
package com.google.firestore.v1;

public final class Value {
    public final Object value;

    public Value(Object value) {
        this.value = value;
    }
}
