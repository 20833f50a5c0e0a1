// Stand-in for FirebaseRemoteConfigSettings and its builder: the only setting, the minimum fetch
// interval, means nothing here (each fetch reads the stand-in server anew), so none is kept.
package d.e.c.c0;

public class l_2 {
    public l_2(b_2 builder, Object unused) {
    }

    public static class b_2 {
        public void a(long seconds) {
        }
    }
}
