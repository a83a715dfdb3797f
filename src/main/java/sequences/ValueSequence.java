package sequences;

import kotlin.sequences.Sequence;

/**
 * Stand-in for Kotlin's Sequence under a made-up name: the lazy sequences of this package (and the
 * collections.IteratorSequence over an iterator) are ValueSequences.
 */
public interface ValueSequence<T> extends Sequence<T> {
}
