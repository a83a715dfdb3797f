/*
 * A lazy mapping sequence. Each iterator() call opens a new iterator on the source and wraps it,
 * and the transformer runs only when next() asks for an element. Nothing is cached, so a second
 * pass calls the transformer again for every element, and a one-pass source throws on that pass.
 */
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * Stand-in for Kotlin's map() sequence (internal in the stdlib): it yields, lazily, the transformer's
 * result for each element of the source.
 */
public final class TransformingSequence<T, R> implements ValueSequence<R> {
    private final Sequence<T> source;
    private final Function1<? super T, ? extends R> transformer;

    public TransformingSequence(Sequence<T> source, Function1<? super T, ? extends R> transformer) {
        this.source = source;
        this.transformer = transformer;
    }

    @Override
    public Iterator<R> iterator() {
        final Iterator<T> iterator = source.iterator();
        return new Iterator<R>() {
            @Override
            public boolean hasNext() {
                return iterator.hasNext();
            }

            @Override
            public R next() {
                return transformer.invoke(iterator.next());
            }
        };
    }
}
