// Stand-in for the queue entry wrapping Firestore's write runnable.
package d.e.c.t.m0;

public final class b_2 implements Runnable {
    private final Runnable a;

    public b_2(Runnable work) {
        a = work;
    }

    @Override
    public void run() {
        a.run();
    }
}
