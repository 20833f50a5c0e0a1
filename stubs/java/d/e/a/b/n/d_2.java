// Stand-in for Play services' OnFailureListener.
package d.e.a.b.n;

public interface d_2 {
    void c(Exception e);
}
