package paths;

/**
 * Two-part string joins of the Kotlin string templates (a path and a file name, a label and a
 * suffix), under the names the decompiled callers use.
 */
public final class PathUtils {
    private PathUtils() {
    }

    /** {@code first} followed by {@code second}; a null part reads as "null", as in a template. */
    public static String concat(String first, String second) {
        return first + second;
    }

    public static String combine(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static StringBuilder builder(String text) {
        return new StringBuilder(text);
    }
}
