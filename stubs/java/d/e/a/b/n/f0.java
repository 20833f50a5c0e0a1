// Stand-in for Play services' concrete task; completed through its completion source i_2.
package d.e.a.b.n;

public final class f0<T> extends h_2<T> {
    void k(T result, Exception e) {
        set(result, e);
    }
}
