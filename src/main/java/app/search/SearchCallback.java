/*
 * Joins two parts with Java +, which writes a null as "null": concat(null, 7) gives "null7" and
 * join("a", null) gives "anull".
 */
package app.search;

/** Two-part joins of Kotlin string templates, under the name some decompiled callers use. */
public final class SearchCallback {
    private SearchCallback() {
    }

    /** {@code prefix} followed by the value: concat("0", 7) gives "07". */
    public static String concat(String prefix, Object value) {
        return prefix + value;
    }

    public static String join(String first, String second) {
        return first + second;
    }
}
