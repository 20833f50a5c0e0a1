// Stand-in for AuthResult: what a finished sign-in gives; the app reads nothing of it.
package d.e.c.m;

public class e_2 {
}
