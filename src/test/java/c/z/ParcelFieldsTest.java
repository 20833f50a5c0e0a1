package c.z;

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
        b_2 out = new b_2(p);
        out.l(1);
        p.writeInt(42);
        out.l(3);
        p.writeString("three");
        out.l(5);
        p.writeLong(5L);
        out.a();
        p.setDataPosition(0);
        return p;
    }

    @Test
    public void fieldsCarryTheirSizeAndTagAndAreFoundAgain() {
        Parcel p = written();
        assertEquals(12, p.readInt()); // 4 size + 4 tag + 4 int
        assertEquals(1, p.readInt());
        assertEquals(42, p.readInt());
        int stringField = p.readInt();
        assertEquals(3, p.readInt());
        p.setDataPosition(12 + stringField);
        assertEquals(16, p.readInt()); // the last field is closed by a()
        assertEquals(5, p.readInt());

        p.setDataPosition(0);
        b_2 in = new b_2(p);
        assertTrue(in.h(3));
        assertEquals("three", p.readString());
        assertTrue(in.h(5));
        assertEquals(5L, p.readLong());
        p.recycle();
    }

    @Test
    public void tagSearchRunsForwardInTextOrder() {
        Parcel p = written();
        b_2 in = new b_2(p);
        // a missing tag stops at the next larger one, which can still be read
        assertFalse(in.h(4));
        assertTrue(in.h(5));
        assertEquals(5L, p.readLong());
        // tags already passed and tags beyond the end are not found
        assertFalse(in.h(1));
        p.setDataPosition(0);
        assertFalse(new b_2(p).h(7));

        // tags compare as text: after 9 the search for 10 stops ("9" > "10")
        Parcel q = Parcel.obtain();
        b_2 out = new b_2(q);
        out.l(9);
        q.writeInt(9);
        out.l(10);
        q.writeInt(10);
        out.a();
        q.setDataPosition(0);
        in = new b_2(q);
        assertTrue(in.h(9));
        assertFalse(in.h(10));
        p.recycle();
        q.recycle();
    }
}
