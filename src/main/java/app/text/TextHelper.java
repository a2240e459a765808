/*
 * Static helpers that test an EditText for empty text, log a key and value at debug level, and
 * build strings by joining strings, ints, longs, a Fragment's string form or a parser's position
 * description. None of them keeps state. The methods that take a StringBuilder append to the
 * caller's builder and return its whole contents.
 */
package app.text;

import android.text.TextUtils;
import android.util.Log;
import android.widget.EditText;

import androidx.fragment.app.Fragment;

import org.xmlpull.v1.XmlPullParser;

/**
 * Shared string-building and text helpers.
 */
public class TextHelper {

    public static boolean isTextEmpty(EditText editText) {
        // Null text and "" both count as empty; whitespace-only text such as "  " has length 2 and
        // does not.
        return TextUtils.isEmpty(editText.getText().toString());
    }

    /**
     * Logs key followed directly by value, with no separator, using origin as the tag; e.g. key
     * "size=" and value 3 log "size=3".
     */
    public static void logDebug(String key, int value, String origin) {
        StringBuilder sb = new StringBuilder(key);
        sb.append(value);
        String contents = sb.toString();
        Log.d(origin, contents);
    }

    public static StringBuilder newBuilder(String text) {
        return new StringBuilder().append(text);
    }

    public static StringBuilder newBuilderWithInt(String head, int value, String tail) {
        return new StringBuilder().append(head).append(value).append(tail);
    }

    public static String concatInt(String head, int v) {
        return head + v;
    }

    public static String concatLong(String head, long v) {
        return head + v;
    }

    public static String concat3(String a, String b, String c) {
        return a + b + c;
    }

    public static String concat3w(String a, Fragment fragment, String c) {
        // The Fragment is turned into text by string concatenation, so a null fragment gives
        // "null" in the result.
        return a + fragment + c;
    }

    public static String concatStrings(String a, String b) {
        return a + b;
    }

    /**
     * Appends to the given builder, so any text already in it starts the result; e.g. a builder
     * holding "w=", head 4 and tail "px" returns "w=4px", and the builder keeps that text.
     */
    public static String concatIntAndString(StringBuilder builder, int head, String tail) {
        builder.append(head);
        builder.append(tail);
        return builder.toString();
    }

    public static String concatParserDescription(XmlPullParser parser, StringBuilder builder, String tail) {
        builder.append(parser.getPositionDescription());
        builder.append(tail);
        return builder.toString();
    }
}
