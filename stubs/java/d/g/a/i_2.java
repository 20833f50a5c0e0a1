// Stand-in for the auto-image-slider's SliderViewAdapter (short name): c() slide count, l(parent)
// makes a holder, k(holder, position) binds it; holder a keeps the slide's view.
package d.g.a;

import android.view.View;
import android.view.ViewGroup;

public abstract class i_2 {

    public abstract int c();

    public abstract a l(ViewGroup parent);

    public abstract void k(a holder, int position);

    public static class a {
        public final View itemView;

        public a(View itemView) {
            this.itemView = itemView;
        }
    }
}
