/*
 * Checks how VersionedParcelParcel frames its fields. Each field begins with a size, counting its
 * own size word, tag and payload, followed by its tag. readField scans forward from the current
 * position for a requested tag and leaves the parcel at that field's payload. written() builds a
 * three-field parcel that both tests read, by hand and through readField.
 */
package androidx.versionedparcelable;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.os.Parcel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class ParcelFieldsTest {

    /** A parcel holding an int field 1, a string field 3 and a long field 5, read from the start. */
    static Parcel written() {
        Parcel p = Parcel.obtain();
        VersionedParcelParcel out = new VersionedParcelParcel(p);
        // Each setOutputField closes the field before it and opens a new one under the given tag,
        // so only the last field needs closeField.
        out.setOutputField(1);
        p.writeInt(42);
        out.setOutputField(3);
        p.writeString("three");
        out.setOutputField(5);
        p.writeLong(5L);
        out.closeField();
        // Rewinding to 0 puts readers at the first field's size word.
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void fieldsCarryTheirSizeAndTagAndAreFoundAgain() {
        Parcel p = written();
        assertEquals(12, p.readInt()); // 4 size + 4 tag + 4 int
        assertEquals(1, p.readInt());
        assertEquals(42, p.readInt());
        // The string field's size is taken from the parcel instead of being asserted, because it
        // depends on how Parcel encodes the text.
        int stringField = p.readInt();
        assertEquals(3, p.readInt());
        // 12 skips the whole int field and stringField skips the whole string field, landing on
        // the long field's size word. That size is 16: 4 for the size, 4 for the tag and 8 for the
        // long.
        p.setDataPosition(12 + stringField);
        assertEquals(16, p.readInt()); // the last field is closed by closeField()
        assertEquals(5, p.readInt());

        p.setDataPosition(0);
        VersionedParcelParcel in = new VersionedParcelParcel(p);
        // After a successful readField the position sits at the payload, so plain Parcel reads
        // work straight away.
        assertTrue(in.readField(3));
        assertEquals("three", p.readString());
        assertTrue(in.readField(5));
        assertEquals(5L, p.readLong());
        p.recycle();
    }

    @Test
    public void tagSearchRunsForwardInTextOrder() {
        Parcel p = written();
        VersionedParcelParcel in = new VersionedParcelParcel(p);
        // a missing tag stops at the next larger one, which can still be read
        assertFalse(in.readField(4));
        assertTrue(in.readField(5));
        assertEquals(5L, p.readLong());
        // tags already passed and tags beyond the end are not found
        assertFalse(in.readField(1));
        p.setDataPosition(0);
        // A fresh reader from position 0 still fails for 7, because the scan runs off the end
        // after tag 5.
        assertFalse(new VersionedParcelParcel(p).readField(7));

        // tags compare as text: after 9 the search for 10 stops ("9" > "10")
        Parcel q = Parcel.obtain();
        VersionedParcelParcel out = new VersionedParcelParcel(q);
        out.setOutputField(9);
        q.writeInt(9);
        out.setOutputField(10);
        q.writeInt(10);
        out.closeField();
        q.setDataPosition(0);
        in = new VersionedParcelParcel(q);
        assertTrue(in.readField(9));
        assertFalse(in.readField(10));
        p.recycle();
        q.recycle();
    }
}
