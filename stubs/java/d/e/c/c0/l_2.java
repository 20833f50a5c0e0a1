// Stand-in for FirebaseRemoteConfigSettings and its builder: a is the minimum fetch interval (s).
package d.e.c.c0;

public class l_2 {
    public final long a;

    public l_2(b_2 builder, Object unused) {
        a = builder.a;
    }

    public static class b_2 {
        long a = 43200;

        public void a(long seconds) {
            a = seconds;
        }
    }
}
