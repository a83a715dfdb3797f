/*
 * Groups many overloads that all lead to two implementations: concat for text joins and
 * combineHash for hash steps. builderOf starts toString builders, and every alias returns exactly
 * what its target returns.
 */
package app.text;

/**
 * The small joins that the Kotlin compiler emits for string templates and data-class
 * hashCode/toString, under one name. The decompiled callers use several names for each.
 */
public final class TextJoiner {
    private TextJoiner() {
    }

    // ---- string templates ----

    /** The parts one after another: concat("a", "-", "b") gives "a-b". */
    public static String concat(Object p1, Object p2, Object p3) {
        // String.valueOf makes the first operand a String, so + joins the Objects as text and
        // writes nulls as "null": concat(1, null, "x") gives "1nullx".
        return String.valueOf(p1) + p2 + p3;
    }

    public static String concat(Object p1, Object p2, Object p3, Object p4) {
        return String.valueOf(p1) + p2 + p3 + p4;
    }

    /**
     * join, joinParts, joinWith and replace are aliases of concat and give the same output.
     */
    public static String join(Object p1, Object p2, Object p3) {
        return concat(p1, p2, p3);
    }

    public static String join(Object p1, Object p2, Object p3, Object p4) {
        return concat(p1, p2, p3, p4);
    }

    public static String joinParts(Object p1, Object p2, Object p3) {
        return concat(p1, p2, p3);
    }

    public static String joinWith(Object p1, Object p2, Object p3) {
        return concat(p1, p2, p3);
    }

    /** The same three-part join (the callers put a number between two texts). */
    public static String replace(Object p1, Object p2, Object p3) {
        return concat(p1, p2, p3);
    }

    // ---- data-class toString: the first five parts in a builder ----

    public static StringBuilder builderOf(Object p1, Object p2, Object p3, Object p4, Object p5) {
        // append(Object) goes through String.valueOf, so a null appends "null"; the builder is
        // returned open for more appends.
        StringBuilder builder = new StringBuilder();
        builder.append(p1);
        builder.append(p2);
        builder.append(p3);
        builder.append(p4);
        builder.append(p5);
        return builder;
    }

    public static StringBuilder startBuilder(Object p1, Object p2, Object p3, Object p4, Object p5) {
        return builderOf(p1, p2, p3, p4, p5);
    }

    // ---- data-class hashCode: one step of (hash + field.hashCode()) * 31 ----

    /** (accumulated + text.hashCode()) * multiplier; text must not be null. */
    public static int combineHash(String text, int accumulated, int multiplier) {
        // Example: combineHash("a", 0, 31) is (0 + 97) * 31 = 3007. Int arithmetic wraps silently
        // on overflow, and the result is still deterministic.
        return (accumulated + text.hashCode()) * multiplier;
    }

    /**
     * accumulateHash, addHash, combine, hashStep and hashCombine all return combineHash's result
     * unchanged.
     */
    public static int accumulateHash(String text, int accumulated, int multiplier) {
        return combineHash(text, accumulated, multiplier);
    }

    public static int addHash(String text, int accumulated, int multiplier) {
        return combineHash(text, accumulated, multiplier);
    }

    public static int combine(String text, int accumulated, int multiplier) {
        return combineHash(text, accumulated, multiplier);
    }

    public static int hashStep(String text, int accumulated, int multiplier) {
        return combineHash(text, accumulated, multiplier);
    }

    public static int hashCombine(String text, int accumulated, int multiplier) {
        return combineHash(text, accumulated, multiplier);
    }
}
