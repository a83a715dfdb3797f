/*
 * Wraps a sequence so that it can be iterated once, even when several threads call at the same
 * time. The source is held in an atomic reference, and the first iterator() call empties it.
 */
package sequences;

import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.concurrent.atomic.AtomicReference;

/**
 * Stand-in for Kotlin's constrainOnce() sequence (which the stdlib keeps internal): the wrapped
 * sequence can be iterated only once, and a second iterator() throws IllegalStateException.
 */
public class OnceSequence<T> implements ValueSequence<T> {
    private final AtomicReference<Sequence<T>> source;

    public OnceSequence(Sequence<T> sequence) {
        this.source = new AtomicReference<>(sequence);
    }

    @Override
    public Iterator<T> iterator() {
        // getAndSet swaps in null atomically, so when two calls race, exactly one of them gets the
        // sequence.
        Sequence<T> sequence = source.getAndSet(null);
        if (sequence == null) {
            throw new IllegalStateException("This sequence can be consumed only once.");
        }
        return sequence.iterator();
    }
}
