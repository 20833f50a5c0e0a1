// Stand-in for the AndroidX VersionedParcel: keeps the method and class caches and declares the
// field-writing steps a concrete parcel (VersionedParcelParcel) implements.
package androidx.versionedparcelable;

import androidx.collection.ArrayMap;

import java.lang.reflect.Method;

public abstract class VersionedParcel {

    public final ArrayMap<String, Method> mReadCache;
    public final ArrayMap<String, Method> mWriteCache;
    public final ArrayMap<String, Class> mParcelizerCache;

    public VersionedParcel(ArrayMap<String, Method> readCache, ArrayMap<String, Method> writeCache,
                           ArrayMap<String, Class> parcelizerCache) {
        mReadCache = readCache;
        mWriteCache = writeCache;
        mParcelizerCache = parcelizerCache;
    }

    public abstract void closeField();

    /** A sub-parcel for a nested object. */
    public abstract VersionedParcel createSubParcel();

    /** Moves to the field with the tag for reading; whether it was found. */
    public abstract boolean readField(int tag);

    /** Starts writing the field with the tag. */
    public abstract void setOutputField(int tag);
}
