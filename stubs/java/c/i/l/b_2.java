// Stand-in for the AndroidX Pair under its short name.
package c.i.l;

import androidx.core.util.Pair;

public class b_2<F, S> extends Pair<F, S> {

    public b_2(F first, S second) {
        super(first, second);
    }
}
