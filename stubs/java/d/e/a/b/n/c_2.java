// Stand-in for Play services' OnCompleteListener (short name).
package d.e.a.b.n;

public interface c_2<T> {
    void a(h_2<T> task);
}
