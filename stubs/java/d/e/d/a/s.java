// Stand-in for Firestore's Value message: one parsed field value.
package d.e.d.a;

public final class s {
    public final Object a;

    public s(Object value) {
        a = value;
    }
}
