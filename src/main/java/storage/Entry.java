/*
 * Wraps one mutable ArrayList of arbitrary objects; the capacity only presizes it.
 */
package storage;

/**
 * A growable store of values made by an EntryProvider.
 */
public class Entry {
    public final java.util.ArrayList<Object> values;

    public Entry(int initialCapacity) {
        this.values = new java.util.ArrayList<>(initialCapacity);
    }
}
