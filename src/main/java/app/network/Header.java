/*
 * Immutable name/value pair with value-based equality, hashing and a readable toString such as
 * "Header[name=Accept,value=text/html]".
 */
package app.network;

import android.text.TextUtils;

/**
 * A name/value pair representing a header.
 */
public final class Header {

    public final String name;
    public final String value;

    public Header(String name, String value) {
        this.name = name;
        this.value = value;
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) {
            return true;
        }
        // Requires the exact Header class, so subclass instances are never equal. TextUtils.equals
        // treats two null fields as equal.
        return (o != null) && (Header.class == o.getClass()) && TextUtils.equals(name, ((Header) o).name) && TextUtils.equals(value, ((Header) o).value);
    }

    @Override
    public int hashCode() {
        // Calls hashCode on both fields directly, so a null name or value throws
        // NullPointerException here.
        int result = name.hashCode() * 31;
        result += value.hashCode();
        return result;
    }

    @Override
    public String toString() {
        return "Header["
                + "name=" + name
                + ','
                + "value=" + value
                + ']';
    }
}
