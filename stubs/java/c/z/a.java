// Stand-in for the AndroidX VersionedParcel: keeps the method and class caches and declares the
// field-writing steps a concrete parcel (the app's c.z.b_2) implements.
package c.z;

import java.lang.reflect.Method;

public abstract class a {

    public final c.f.a<String, Method> a_5;
    public final c.f.a<String, Method> b;
    public final c.f.a<String, Class> c;

    public a(c.f.a<String, Method> readCache, c.f.a<String, Method> writeCache, c.f.a<String, Class> parcelizerCache) {
        a_5 = readCache;
        b = writeCache;
        c = parcelizerCache;
    }

    /** Closes the open field. */
    public abstract void a();

    /** A sub-parcel for a nested object. */
    public abstract a b();

    /** Moves to the field with the tag for reading; whether it was found. */
    public abstract boolean h(int tag);

    /** Starts writing the field with the tag. */
    public abstract void l(int tag);
}
