/*
 * Static wrappers over the Kotlin stdlib's list and iterable helpers: first and last element,
 * indexed lookup, stable sorting into a new list, copying into a collection, and joining to a
 * string. No state is kept, and every call hands its arguments straight on. Behaviour on empty
 * input is therefore the stdlib's: firstOrNull and getOrNull give null, while first throws.
 */
package collections;

import java.util.Collection;
import java.util.Comparator;
import java.util.List;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.functions.Function1;

/**
 * Stand-in for the kotlin.collections.CollectionsKt functions that the decompiled callers use
 * under this name; each hands on to the Kotlin stdlib.
 */
public final class CollectionUtils {
    private CollectionUtils() {
    }

    /** The first element, or null for an empty list. */
    public static <T> T firstOrNull(List<? extends T> list) {
        return CollectionsKt.firstOrNull(list);
    }

    /** The last element, or null for an empty list. */
    public static <T> T lastOrNull(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** The first element; throws NoSuchElementException for an empty list. */
    public static <T> T first(List<? extends T> list) {
        // Callers must check for emptiness first or catch NoSuchElementException.
        return CollectionsKt.first(list);
    }

    /** The last element, or null for an empty list (MainActivity's callers test for null). */
    public static <T> T last(List<? extends T> list) {
        return CollectionsKt.lastOrNull(list);
    }

    /** The element at {@code index}, or null when the list has none there. */
    public static <T> T getOrNull(int index, List<? extends T> list) {
        // The index comes first here but second for the stdlib. A negative index, or one at or
        // past the size, gives null; for example, index 3 on a three-element list gives null.
        return CollectionsKt.getOrNull(list, index);
    }

    /** A new list with the elements in the comparator's order (a stable sort). */
    public static <T> List<T> sortedWith(Iterable<? extends T> elements, Comparator<? super T> comparator) {
        // The input is left unchanged, and equal elements keep their input order.
        return CollectionsKt.sortedWith(elements, comparator);
    }

    /**
     * Same as sortedWith under another name.
     */
    public static <T> List<T> sorted(Iterable<? extends T> elements, Comparator<? super T> comparator) {
        return CollectionsKt.sortedWith(elements, comparator);
    }

    /** Adds every element to {@code destination} (toCollection). */
    public static <T, C extends Collection<? super T>> C copyInto(Iterable<? extends T> elements, C destination) {
        // Returns the same destination it was given, so calls can be chained. Whether duplicates
        // are kept depends on the destination; a Set drops them.
        return CollectionsKt.toCollection(elements, destination);
    }

    /**
     * joinToString(separator, prefix, postfix, transform = ...); a null prefix or postfix is the
     * default "" (the last argument is the mask of the Kotlin default arguments).
     */
    @SuppressWarnings({"unchecked", "rawtypes"})
    public static String joinToString(Iterable elements, CharSequence separator, CharSequence prefix,
                                      CharSequence postfix, Function1 transform, int defaultsMask) {
        // A null separator falls back to ", ". Limit -1 means no element is cut off, so "..."
        // never appears. For example, [1, 2] with separator "-" and no prefix gives "1-2".
        return CollectionsKt.joinToString(elements, separator == null ? ", " : separator,
                prefix == null ? "" : prefix, postfix == null ? "" : postfix, -1, "...", transform);
    }
}
