/*
 * Adds no behaviour; it only passes the capacity on to Entry.
 */
package storage;

/**
 * An Entry made with room for a given number of values.
 */
public final class SizedEntry extends Entry {

    public SizedEntry(int capacity) {
        super(capacity);
    }
}
