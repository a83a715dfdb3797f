/*
 * Gives a capacity hint for a list about to receive an iterable's elements: the exact size for a
 * Collection, otherwise a fixed guess. sizeOf and countOf return the same value.
 */
package app.collection;

import java.util.Collection;

/**
 * Stand-in for kotlin.collections.CollectionsKt.collectionSizeOrDefault(10) under a made-up name:
 * the size to give a new list that takes the elements.
 */
public final class CollectionUtil {
    private CollectionUtil() {
    }

    /** The size of a collection, or 10 for another iterable. */
    public static int sizeOrDefault(Iterable<?> elements) {
        // A non-Collection iterable is never walked, so whether it holds 3 elements or 300, the
        // result is 10.
        return elements instanceof Collection ? ((Collection<?>) elements).size() : 10;
    }

    public static int sizeOf(Iterable<?> elements) {
        return sizeOrDefault(elements);
    }

    public static int countOf(Iterable<?> elements) {
        return sizeOrDefault(elements);
    }
}
