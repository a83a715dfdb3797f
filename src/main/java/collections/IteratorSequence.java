/*
 * Wraps one iterator as a sequence, handing that iterator to every walk.
 */
package collections;

import java.util.Iterator;

import sequences.ValueSequence;

/**
 * A sequence over the elements an iterator yields (Kotlin's Iterator.asSequence()); it can be
 * walked only once, as the iterator is used up.
 */
public final class IteratorSequence implements ValueSequence {
    public final Iterator iterator;

    public IteratorSequence(int kind, Iterator iterator) {
        this.iterator = iterator;
    }

    @Override
    public Iterator iterator() {
        // The same iterator comes back on every call. After a full pass, a second walk sees
        // nothing.
        return iterator;
    }
}
