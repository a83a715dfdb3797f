/*
 * Thin static wrappers over Kotlin's text functions for Java callers, with the optional arguments
 * fixed. Matching is case-sensitive everywhere except indexOf, which takes ignoreCase, and split
 * has no limit. Each call goes straight to the library and keeps no state.
 */
package text;

import android.content.Context;
import app.usage2.DurationFormatter;
import java.util.List;
import kotlin.text.StringsKt;

/**
 * Stand-in for the kotlin.text.StringsKt functions that the decompiled callers use under this
 * name (split, contains, indexOf, replace, trim); each hands on to the Kotlin stdlib.
 */
public final class StringUtils {
    private StringUtils() {
    }

    /** split(vararg delimiters): the parts between the delimiters, empty parts kept. */
    public static List<String> split(CharSequence text, String... delimiters) {
        // Uses ignoreCase false and limit 0, meaning no limit. Splitting "1;;3" on ";" gives ["1",
        // "", "3"].
        return StringsKt.split(text, delimiters, false, 0);
    }

    /** Whether {@code other} occurs in {@code text}. */
    public static boolean contains(CharSequence text, CharSequence other) {
        return StringsKt.contains(text, other, false);
    }

    /** Whether {@code text} (e.g. a list of week days "1;3;5") holds {@code part}. */
    public static boolean matches(CharSequence text, CharSequence part) {
        // A substring test, not a whole-entry match: "11;3" holds "1", so the result is true.
        return StringsKt.contains(text, part, false);
    }

    /**
     * indexOf(other, startIndex, ignoreCase); the last argument is the mask of the Kotlin default
     * arguments and changes nothing.
     */
    public static int indexOf(CharSequence text, String other, int startIndex, boolean ignoreCase, int defaultsMask) {
        // Returns -1 when other is not found.
        return StringsKt.indexOf(text, other, startIndex, ignoreCase);
    }

    /** Every occurrence of {@code oldValue} replaced by {@code newValue}. */
    public static String replace(String text, String oldValue, String newValue) {
        return StringsKt.replace(text, oldValue, newValue, false);
    }

    /** The text without leading and trailing whitespace. */
    public static CharSequence trim(CharSequence text) {
        // Kotlin's trim uses Char.isWhitespace, which covers more characters than Java's
        // String.trim.
        return StringsKt.trim(text);
    }

    /** A duration in seconds as text (hours and minutes), as DurationFormatter writes it. */
    public static String formatDuration(Context context, long seconds) {
        return DurationFormatter.formatDuration(context, seconds);
    }
}
