// Stand-in for Firestore's QuerySnapshot: the documents a query returned, in order.
package d.e.c.t;

import java.util.List;

public class z {
    private final List<h_2> a;

    public z(List<h_2> documents) {
        a = documents;
    }

    public List<h_2> d() {
        return a;
    }

    public int size() {
        return a.size();
    }
}
