/*
 * Reads an element counted from the end of a list.
 */
package e1;

import java.util.List;

/** Stand-in for a Kotlin list helper under a made-up name. */
public final class a_2 {
    private a_2() {
    }

    /** The element {@code fromEnd} places from the end: e(list, 1) is the last element. */
    public static Object e(List<?> list, int fromEnd) {
        // For a list of size 3, fromEnd 3 gives index 0. A fromEnd of 0, or above the size, throws
        // IndexOutOfBoundsException.
        return list.get(list.size() - fromEnd);
    }
}
