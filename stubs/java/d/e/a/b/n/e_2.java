// Stand-in for Play services' OnSuccessListener.
package d.e.a.b.n;

public interface e_2<T> {
    void a(T result);
}
