// Stand-in for AuthResult: the signed-in user.
package d.e.c.m;

public class e_2 {
    public final s a;

    public e_2(s user) {
        a = user;
    }
}
