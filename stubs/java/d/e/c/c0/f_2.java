// Stand-in for the job that applies Remote Config settings on the config's executor: there are
// none to apply (see l_2).
package d.e.c.c0;

import java.util.concurrent.Callable;

public class f_2 implements Callable<Void> {
    public f_2(g_2 config, l_2 settings) {
    }

    @Override
    public Void call() {
        return null;
    }
}
