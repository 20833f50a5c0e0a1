// Stand-in for the AndroidX FragmentManager under its short name.
package c.n.a;

import androidx.fragment.app.FragmentManager;

public class j_2 extends FragmentManager {

    public j_2(e_2 host) {
        super(host);
    }
}
