// Stand-in for Play services' Continuation: turns a finished task into the next result.
package d.e.a.b.n;

public interface a<T, R> {
    R a(h_2<T> task) throws Exception;
}
