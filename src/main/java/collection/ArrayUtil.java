/*
 * Tests whether an array holds an element by handing both to the Kotlin stdlib's contains, which
 * compares with equals.
 */
package collection;

import kotlin.collections.ArraysKt;

/** Stand-in for kotlin.collections.ArraysKt.contains. */
public final class ArrayUtil {
    private ArrayUtil() {
    }

    /** Whether the array holds an element equal to {@code element}. */
    public static <T> boolean contains(T[] array, T element) {
        return ArraysKt.contains(array, element);
    }
}
