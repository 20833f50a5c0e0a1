/*
 * Checks Header's value semantics: the same name and value mean equal objects with the same hash,
 * a different name or value means unequal, null or a non-Header is never equal, and toString uses
 * a fixed format.
 */
package app.network;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;

import org.junit.Test;

public class HeaderTest {
    @Test
    public void equalityHashAndText() {
        Header header = new Header("Content-Type", "text/plain");
        assertEquals(new Header("Content-Type", "text/plain"), header);
        assertEquals(new Header("Content-Type", "text/plain").hashCode(), header.hashCode());
        assertNotEquals(new Header("Content-Type", "text/html"), header);
        assertNotEquals(new Header("Accept", "text/plain"), header);
        assertNotEquals(header, null);
        // A string with the header's usual text still differs from the Header object.
        assertNotEquals(header, "Content-Type: text/plain");
        assertEquals("Header[name=Content-Type,value=text/plain]", header.toString());
    }
}
