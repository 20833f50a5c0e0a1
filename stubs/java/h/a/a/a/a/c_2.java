// Stand-in for the tooltip library's floating animation (short names): c is the default one.
package h.a.a.a.a;

public class c_2 {
    public static final c_2 c = new c_2(android.R.style.Animation_Toast);
    final int style;

    c_2(int style) {
        this.style = style;
    }
}
