// Stand-in for Glide's DiskCacheStrategy (short name); c is the strategy the app asks for.
package d.c.a.m.m;

public class k_2 {
    public static final k_2 c = new k_2();
}
