/*
 * Static wrappers over okhttp3.internal.Util for URL parsing and list building. Each call forwards
 * directly, only reordering arguments where this class's signatures differ from OkHttp's.
 */
package httputil;

import java.util.List;

/**
 * Stand-in for OkHttp's internal Util under the names the decompiled URL builder and route
 * selector (app.usage.ui.DatePickerDialog) call; every method hands on to okhttp3.internal.Util.
 */
public final class Util {
    private Util() {
    }

    public static <T> List<T> immutableListOf(T[] elements) {
        // Takes an array; the returned list cannot be modified.
        return okhttp3.internal.Util.immutableList(elements);
    }

    public static <T> List<T> immutableList(List<T> list) {
        return okhttp3.internal.Util.immutableList(list);
    }

    /** The first index in [pos, limit) of input that is no ASCII white space, else limit. */
    public static int skipLeadingWhitespace(int pos, int limit, String input) {
        // These methods take pos, limit, input while OkHttp takes input first, so the call
        // reorders them. For "  ab " over [0, 5) the result is 2.
        return okhttp3.internal.Util.skipLeadingAsciiWhitespace(input, pos, limit);
    }

    /** One past the last index in [pos, limit) of input that is no ASCII white space, else pos. */
    public static int skipTrailingWhitespace(int pos, int limit, String input) {
        // Same reordering; for "  ab " over [0, 5) the result is 4, just past b.
        return okhttp3.internal.Util.skipTrailingAsciiWhitespace(input, pos, limit);
    }

    /** The first index in [pos, limit) of any of delimiters, else limit. */
    public static int delimiterOffset(String input, int pos, int limit, String delimiters) {
        return okhttp3.internal.Util.delimiterOffset(input, pos, limit, delimiters);
    }

    /** The first index in [pos, limit) of delimiter, else limit. */
    public static int charDelimiterOffset(String input, int pos, int limit, char delimiter) {
        // Single-character overload: '/' in "a/b" over [0, 3) gives 1, and with no match the
        // result is 3.
        return okhttp3.internal.Util.delimiterOffset(input, pos, limit, delimiter);
    }

    /** The host in canonical form (lower case, IP literals normalised), or null if invalid. */
    public static String canonicalHost(String host) {
        return okhttp3.internal.Util.canonicalizeHost(host);
    }
}
