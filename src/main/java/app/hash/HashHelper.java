/*
 * One fold step of a hash: combine(null, 5, 31) gives (5 + 0) * 31 = 155.
 */
package app.hash;

/** Step of a field-by-field hashCode: adds the value's hash (0 for null) and multiplies. */
public final class HashHelper {

    private HashHelper() {
    }

    public static int combine(Object value, int result, int multiplier) {
        return (result + (value == null ? 0 : value.hashCode())) * multiplier;
    }
}
