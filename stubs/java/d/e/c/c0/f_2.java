// Stand-in for the job that applies Remote Config settings on the config's executor.
package d.e.c.c0;

import java.util.concurrent.Callable;

public class f_2 implements Callable<Void> {
    final g_2 a;
    final l_2 b;

    public f_2(g_2 config, l_2 settings) {
        a = config;
        b = settings;
    }

    @Override
    public Void call() {
        a.g = b;
        return null;
    }
}
