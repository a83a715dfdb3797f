/*
 * ensureRadix returns 10, because checkRadix returns its argument when it lies between 2 and 36.
 */
package chars;

/**
 * Radix check of the Kotlin library's number parsing: base 10 is always valid, so the check
 * passes (stand-in over CharsKt.checkRadix).
 */
public final class CharChecks {

    private CharChecks() {
    }

    public static int ensureRadix() {
        return kotlin.text.CharsKt.checkRadix(10);
    }
}
