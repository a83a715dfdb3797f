/*
 * A null part prints as "null": joinWith(null, "x") gives "nullx".
 */
package app.text;

/**
 * Joins a separator and a text: joinWith("-", "x") gives "-x".
 */
public final class StringUtil {
    private StringUtil() {
    }

    public static String joinWith(String separator, String text) {
        return separator + text;
    }
}
