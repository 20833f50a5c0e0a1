// Stand-in for Glide's RequestOptions (short name): the stand-in keeps no memory or disk cache, so
// skip-memory-cache p(), lock c() and the disk strategy t() leave the request as it is.
package d.c.a.q;

import d.c.a.m.m.k_2;

public class e_2 {
    public static e_2 B;

    public e_2 p(boolean skipMemoryCache) {
        return this;
    }

    public e_2 c() {
        return this;
    }

    public static e_2 t(k_2 strategy) {
        return new e_2();
    }
}
