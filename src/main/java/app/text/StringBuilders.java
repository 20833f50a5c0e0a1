/*
 * Stateless static helpers, each doing one small fixed sequence of steps. They concatenate strings
 * and ints, sometimes with a preset StringBuilder capacity, or append to a caller's builder and
 * return its full text. Others put singleton lists or pairs into a SparseArray, log warnings, or
 * apply a simple arithmetic formula. No method keeps state, so the methods can be called in any
 * order. A capacity argument only sizes the builder's first buffer; the resulting text is the same
 * whatever capacity is passed.
 */
package app.text;

import android.net.Uri;
import android.util.Log;
import android.util.Pair;
import android.util.SparseArray;

import androidx.core.util.Preconditions;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.RecyclerView;

import d.e.c.o.e.b_2;
import d.e.e.a.a;

import java.io.IOException;
import java.util.Collections;
import java.util.List;

import org.xmlpull.v1.XmlPullParser;

public class StringBuilders {

    /**
     * The builder grows past initialCapacity if the parts are longer, and a null part is appended
     * as "null".
     */
    public static String concatWithCapacity(int initialCapacity, String part1, String part2, String part3, String part4) {
        return new StringBuilder(initialCapacity)
                .append(part1).append(part2).append(part3).append(part4).toString();
    }

    public static StringBuilder newBuilderWithFour(int initialCapacity, String part1, String part2, String part3, String part4) {
        return new StringBuilder(initialCapacity)
                .append(part1).append(part2).append(part3).append(part4);
    }

    /**
     * Ints are appended as decimal text: ("w=", 3, ", h=", 4, "") gives "w=3, h=4".
     */
    public static StringBuilder buildMixed(String prefix, int value, String middle, int value2, String suffix) {
        return new StringBuilder()
                .append(prefix).append(value).append(middle).append(value2).append(suffix);
    }

    /**
     * Each put replaces any entry already at that key. If keys repeat, the later put wins: with
     * key2 == key3 only the status list remains.
     */
    public static void fillSparseArrayLists(SparseArray target, int key1, List list,
                                            String name, int key2, String status, int key3) {
        target.put(key1, list);
        target.put(key2, Collections.singletonList(name));
        target.put(key3, Collections.singletonList(status));
    }

    /**
     * Wraps each string in its own singleton list; the keys behave as in fillSparseArrayLists.
     */
    public static void fillSparseSingletons(String first, SparseArray target,
                                            int key1, String second, int key2, String third, int key3, String fourth, int key4) {
        target.put(key1, Collections.singletonList(first));
        target.put(key2, Collections.singletonList(second));
        target.put(key3, Collections.singletonList(third));
        target.put(key4, Collections.singletonList(fourth));
    }

    /**
     * The message is built even when condition is true. When it is false, checkArgument throws
     * IllegalArgumentException carrying that message.
     */
    public static void checkCondition(int initialCapacity, String part1, int value, boolean condition) {
        String message = new StringBuilder(initialCapacity)
                .append(part1).append(value).toString();
        Preconditions.checkArgument(condition, message);
    }

    public static String concatFragment(String prefix, Fragment fragment, String suffix) {
        return prefix + fragment + suffix;
    }

    /**
     * String.valueOf turns null into "null", so lengthPlus(null, 2) returns 4 + 2 = 6.
     */
    public static int lengthPlus(String str, int offset) {
        return String.valueOf(str).length() + offset;
    }

    public static String concatWithCapacityTwo(int initialCapacity, String part1, String part2) {
        return new StringBuilder(initialCapacity).append(part1).append(part2).toString();
    }

    /**
     * Mutates the caller's builder, and the returned text includes whatever the builder already
     * held.
     */
    public static String appendTwoStrings(StringBuilder builder, String value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendViewInfo(RecyclerView view, StringBuilder builder) {
        builder.append(view.exceptionLabel());
        return builder.toString();
    }

    public static String appendIntAndString(StringBuilder builder, int value, String text) {
        builder.append(value);
        builder.append(text);
        return builder.toString();
    }

    public static void logWarning(int capacity, String prefix, String suffix, String tag) {
        Log.w(tag, new StringBuilder(capacity).append(prefix).append(suffix).toString());
    }

    public static String concatUri(String prefix, Uri uri) {
        return prefix + uri;
    }

    /**
     * The declared IOException propagates from the calls on pair.
     */
    public static String appendPairInfo(a pair, StringBuilder builder) throws IOException {
        builder.append(pair.p());
        builder.append(pair.k());
        return builder.toString();
    }

    public static StringBuilder newBuilder(String value) {
        return new StringBuilder().append(value);
    }

    public static StringBuilder newBuilderWithTwo(String first, String second) {
        return new StringBuilder().append(first).append(second);
    }

    /**
     * Stores a new Pair(name, code) at key, replacing any previous value there.
     */
    public static void putPair(String name, String code, SparseArray target, int key) {
        target.put(key, new Pair<>(name, code));
    }

    /**
     * Shifts by pivot, scales, then offsets: (5, 2, 3, 1) gives (5 - 2) * 3 + 1 = 10.
     */
    public static float scaleAndOffset(float value, float pivot, float scale, float offset) {
        return (value - pivot) * scale + offset;
    }

    public static String concatWithCapacityThree(int capacity, String part1, String part2, String part3) {
        return new StringBuilder(capacity).append(part1).append(part2).append(part3).toString();
    }

    public static String concat2(String a, String b) {
        return a + b;
    }

    /**
     * Multiplies before the integer division, which truncates toward zero: (7, 3, 2, 1) gives 21 /
     * 2 = 10, plus 1 = 11. The product can overflow int before the division happens.
     */
    public static int scaleInt(int value, int multiplier, int divisor, int offset) {
        return value * multiplier / divisor + offset;
    }

    public static String buildMixedWithCapacity(int initialCapacity, String part1, int value, String part2, int value2) {
        return new StringBuilder(initialCapacity)
                .append(part1).append(value).append(part2).append(value2).toString();
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concatInt(String prefix, int value) {
        return prefix + value;
    }

    public static void sendConcatenated(String part1, String part2, b_2 sink) {
        sink.b(part1 + part2);
    }

    /**
     * The parser's position description comes first, followed by text.
     */
    public static String appendParserPosition(XmlPullParser parser, StringBuilder builder, String text) {
        builder.append(parser.getPositionDescription());
        builder.append(text);
        return builder.toString();
    }

    public static String buildWithCapacity(int initialCapacity, String part1, int value) {
        return new StringBuilder(initialCapacity).append(part1).append(value).toString();
    }

    /**
     * The logged message is the three parts joined in order under the given tag.
     */
    public static void logWarningLong(int capacity, String part1, String part2, String part3, String tag) {
        Log.w(tag, new StringBuilder(capacity)
                .append(part1).append(part2).append(part3).toString());
    }
}
