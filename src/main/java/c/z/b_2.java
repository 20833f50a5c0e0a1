package c.z;

import android.os.Parcel;
import android.util.SparseIntArray;

import java.lang.reflect.Method;

/**
 * Parcel-backed implementation that writes and reads fields tagged by id.
 */
public class b_2 extends a {

	public final Parcel e;
	public final SparseIntArray d_5 = new SparseIntArray();

	public int j = 0;
	public final int f;
	public final int g;
	public int i = -1;
	public final String h;
	public int k = -1;

	/**
	 * Covers the parcel from its current position to its end.
	 */
	public b_2(final Parcel parcel) {
		this(parcel, parcel.dataPosition(), parcel.dataSize(), "",
				new c.f.a<String, Method>(), new c.f.a<String, Method>(),
				new c.f.a<String, Class>());
	}

	public b_2(final Parcel parcel, final int startPos,
						 final int endPos, final String prefix,
						 final c.f.a<String, Method> writeMethods,
						 final c.f.a<String, Method> readMethods,
						 final c.f.a<String, Class> classes) {
		super(writeMethods, readMethods, classes);
		this.e = parcel;
		this.f = startPos;
		this.g = endPos;
		this.j = startPos;
		this.h = prefix;
	}

	@Override
	public void l(final int tag) {
		a();
		i = tag;
		// Record where this field's size slot starts, so a() can write the field's length back
		// into it later.
		d_5.put(tag, e.dataPosition());
		e.writeInt(0);  // size placeholder
		e.writeInt(tag);
	}

	@Override
	public void a() {
		// write the size of the open field back into its placeholder
		if (i >= 0) {
			final int start = d_5.get(i);
			final int current = e.dataPosition();
			e.setDataPosition(start);
			// The size counts from the slot start, so it includes the 4-byte size and the 4-byte
			// tag. For example, start 100 and current 120 store 20.
			e.writeInt(current - start);
			e.setDataPosition(current);
		}
	}

	@Override
	public a b() {
		final Parcel parcel = this.e;
		final int startPos = parcel.dataPosition();
		// If nothing has been read yet (j still equals f), the child reader runs to g; otherwise
		// it stops at j.
		final int endPos = j == this.f ? this.g : j;
		final String prefix = new StringBuilder().append(this.h)
				.append("  ").toString();
		return new b_2(parcel, startPos, endPos, prefix, a_5,
				b, c);
	}

	@Override
	public boolean h(int tag) {
		while (j < g) {
			if (k == tag) {
				return true;
			} else if (new StringBuilder().append(k).toString().compareTo(new StringBuilder().append(tag).toString()) > 0) {
				// Tags are compared as decimal strings, not numbers. With k 9 and tag 10, "9"
				// sorts after "10", so the search stops and returns false.
				return false;
			}
			e.setDataPosition(j);
			final int fieldSize = e.readInt();
			k = e.readInt();
			// fieldSize includes the 8 header bytes, so j lands on the next field's size slot.
			j += fieldSize;
		}
		return k == tag;
	}

}
