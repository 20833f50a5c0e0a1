// Stand-in for InstanceIdResult: a is the token.
package d.e.c.v;

public class v {
    public final String a;

    public v(String token) {
        a = token;
    }
}
