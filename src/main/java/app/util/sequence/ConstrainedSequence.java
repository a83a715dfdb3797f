/*
 * Adds nothing of its own: the constructor hands the sequence to OnceSequence, which holds all the
 * behaviour.
 */
package app.util.sequence;

import kotlin.sequences.Sequence;

import sequences.OnceSequence;

/**
 * Kotlin's constrainOnce() sequence under another made-up name: the wrapped sequence can be
 * iterated only once.
 */
public final class ConstrainedSequence<T> extends OnceSequence<T> {
    public ConstrainedSequence(Sequence<T> sequence) {
        super(sequence);
    }
}
