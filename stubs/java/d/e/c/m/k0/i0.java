// Stand-in for the user info record: b is the uid.
package d.e.c.m.k0;

public class i0 {
    public final String b;

    public i0(String uid) {
        b = uid;
    }
}
