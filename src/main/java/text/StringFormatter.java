/*
 * Joins values into text with plain Java concatenation, so a null becomes "null" and numbers print
 * in decimal with no locale formatting. Several methods with different names perform the same
 * join. The builder forms append to the builder they receive and return its whole text. check and
 * accept only test for null and return nothing.
 */
package text;

import kotlin.jvm.internal.Intrinsics;

/**
 * The string building that the Kotlin compiler emits for templates ("a$b"), under one name: each
 * member appends its parts in order. The decompiled callers use several names for the same join.
 */
public final class StringFormatter {
    private StringFormatter() {
    }

    // ---- two parts ----

    /** A builder holding {@code first} and {@code second}, for more appends. */
    public static StringBuilder concat(String first, String second) {
        // Unlike the other two-part forms, this returns the live builder, so further appends and a
        // final toString can follow; a null part appends "null".
        StringBuilder builder = new StringBuilder();
        builder.append(first);
        builder.append(second);
        return builder;
    }

    public static String concat(String first, Object second) {
        return first + second;
    }

    public static String concat(String first, int second) {
        return first + second;
    }

    public static String concat(int first, String second) {
        return first + second;
    }

    public static String append(String first, Object second) {
        return first + second;
    }

    public static String format(String first, Object second) {
        return first + second;
    }

    /** A number followed by its unit: format(3, "h") gives "3h". */
    public static String format(int value, String unit) {
        return value + unit;
    }

    public static String formatWithUnit(int value, String unit) {
        return value + unit;
    }

    /** {@code padding} in front of the number: padLeft("0", 7) gives "07". */
    public static String padLeft(String padding, int value) {
        return padding + value;
    }

    // ---- the end of a builder (data-class toString) ----

    /** Appends {@code value} and {@code suffix} to the builder and gives the whole text. */
    public static String concat(StringBuilder builder, Object value, String suffix) {
        // Mutates the caller's builder, which keeps the appended parts afterwards. A builder
        // holding "A(x=", given 1 and ")", yields "A(x=1)".
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String concat(StringBuilder builder, int value, String suffix) {
        builder.append(value);
        builder.append(suffix);
        return builder.toString();
    }

    public static String appendAndBuild(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendAndClose(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    public static String appendWithSuffix(StringBuilder builder, Object value, String suffix) {
        return concat(builder, value, suffix);
    }

    // ---- five parts ----

    public static String concat(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // String.valueOf makes the first operand a String, which Java needs before + can join
        // Objects; each null part becomes "null".
        return String.valueOf(p1) + p2 + p3 + p4 + p5;
    }

    public static String formatParts(Object p1, Object p2, Object p3, Object p4, Object p5) {
        return concat(p1, p2, p3, p4, p5);
    }

    public static String joinStrings(Object p1, Object p2, Object p3, Object p4, Object p5) {
        return concat(p1, p2, p3, p4, p5);
    }

    // ---- null checks before a cast ----

    /** Intrinsics.checkNotNull: throws a NullPointerException when {@code value} is null. */
    public static void check(Object value) {
        Intrinsics.checkNotNull(value);
    }

    /**
     * Performs the same check as check(Object).
     */
    public static void accept(Object value) {
        Intrinsics.checkNotNull(value);
    }
}
