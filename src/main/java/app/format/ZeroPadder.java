/*
 * Joins a prefix and a number with no padding logic: concat("0", 12) gives "012".
 */
package app.format;

/**
 * Puts a prefix in front of a number: concat("0", 5) gives "05".
 */
public final class ZeroPadder {
    private ZeroPadder() {
    }

    public static String concat(String prefix, long value) {
        return prefix + value;
    }
}
