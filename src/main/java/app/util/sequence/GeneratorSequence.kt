/*
 * Each iterator() call makes a GeneratorIterator over this sequence.
 */
package app.util.sequence

/**
 * Stand-in for Kotlin's generateSequence() sequence (internal in the stdlib). initial gives the
 * first value and next derives each following one; the first null ends it. The second constructor
 * maps another sequence: it yields transform(element) for each element in turn, read once.
 */
class GeneratorSequence<T : Any>(val initial: () -> T?, val next: (T) -> T?) : Sequence<T> {

    /**
     * Feeds step as both initial and next and ignores the previous value, so values come until
     * step returns null.
     */
    private constructor(step: () -> T?) : this(step, { _: T -> step() })

    /**
     * source.iterator() runs once here, so every iterator of this sequence draws from that one
     * source iterator.
     */
    constructor(source: Sequence<*>, transform: (Any?) -> T?) : this(stepOf(source.iterator(), transform))

    override fun iterator(): Iterator<T> = GeneratorIterator(this)

    private companion object {
        fun <T> stepOf(iterator: Iterator<*>, transform: (Any?) -> T?): () -> T? =
            { if (iterator.hasNext()) transform(iterator.next()) else null }
    }
}
