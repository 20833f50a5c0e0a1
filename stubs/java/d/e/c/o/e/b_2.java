// Stand-in for the text sink (short name) StringBuilders writes to: b keeps the text given.
package d.e.c.o.e;

public class b_2 {
    public String a;

    public void b(String text) {
        a = text;
    }
}
