// Stand-in for Play services' TaskCompletionSource: field a is the task, b(result) / a(e) finish it.
package d.e.a.b.n;

public class i_2<T> {
    public final f0<T> a = new f0<>();

    public void b(T result) {
        a.k(result, null);
    }

    public void a(Exception e) {
        a.k(null, e);
    }
}
