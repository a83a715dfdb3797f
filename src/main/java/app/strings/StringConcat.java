/*
 * A null value or text prints as "null": join(null, "x") gives "nullx".
 */
package app.strings;

/**
 * Joins a value and a text: join(3, " ") gives "3 ".
 */
public final class StringConcat {
    private StringConcat() {
    }

    public static String join(Object value, String text) {
        return value + text;
    }
}
