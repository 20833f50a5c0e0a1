// Stand-in for the JSON reader (short name) StringBuilders takes: p() reads the next
// whitespace-separated token, k() tells where the reader stands.
package d.e.e.a;

import java.io.EOFException;
import java.io.IOException;

public class a {
    private final String text;
    private int pos;

    public a(String text) {
        this.text = text;
    }

    public String p() throws IOException {
        while (pos < text.length() && Character.isWhitespace(text.charAt(pos)))
            pos++;
        if (pos == text.length())
            throw new EOFException("End of input" + k());
        int start = pos;
        while (pos < text.length() && !Character.isWhitespace(text.charAt(pos)))
            pos++;
        return text.substring(start, pos);
    }

    public String k() {
        return " at column " + (pos + 1);
    }
}
