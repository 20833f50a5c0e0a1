// Stand-in for Firestore's Executors: a runs work directly on the calling thread.
package d.e.c.t.m0;

import java.util.concurrent.Executor;

public final class m_2 {
    public static final Executor a = Runnable::run;
}
