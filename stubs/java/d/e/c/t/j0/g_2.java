// Stand-in for Firestore's DocumentKey: the document's path a.
package d.e.c.t.j0;

public final class g_2 {
    public final n a;

    public g_2(n path) {
        a = path;
    }

    @Override
    public String toString() {
        return a.toString();
    }
}
