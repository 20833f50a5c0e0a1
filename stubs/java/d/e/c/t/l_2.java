// Stand-in for Firestore's FieldValue: sentinel values; a is the server-timestamp sentinel.
package d.e.c.t;

public abstract class l_2 {
    public static final e_2 a = new e_2();

    // Delete-field sentinel type.
    public static final class c_2 extends l_2 {
    }

    // Server-timestamp sentinel type.
    public static final class e_2 extends l_2 {
    }
}
