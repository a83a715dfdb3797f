/*
 * Flattens lazily. Each source element is transformed only when its results are needed, and only
 * one inner iterator is kept at a time. Each iterator() call opens a new pass over the source.
 */
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for Kotlin's flatMap() sequence (internal in the stdlib): each element of the source is
 * transformed, and the elements of each result (read through the iterator function) follow one
 * another lazily.
 */
public final class FlatteningSequence<T, R, E> implements ValueSequence<E> {
    private final Sequence<T> source;
    private final Function1<? super T, ? extends R> transformer;
    private final Function1<? super R, ? extends Iterator<? extends E>> iteratorOf;

    public FlatteningSequence(Sequence<T> source, Function1<? super T, ? extends R> transformer,
                              Function1<? super R, ? extends Iterator<? extends E>> iteratorOf) {
        this.source = source;
        this.transformer = transformer;
        this.iteratorOf = iteratorOf;
    }

    @Override
    public Iterator<E> iterator() {
        final Iterator<T> iterator = source.iterator();
        return new Iterator<E>() {
            private Iterator<? extends E> items;

            private boolean ensureItems() {
                // The loop skips transformed results that are empty. With source [a, b, c] where b
                // yields nothing, after a's items it pulls b, finds it empty at once and moves on
                // to c.
                while (items == null || !items.hasNext()) {
                    if (!iterator.hasNext()) {
                        // Returns false once the source is exhausted and the current inner
                        // iterator is drained; further calls keep returning false.
                        return false;
                    }
                    items = iteratorOf.invoke(transformer.invoke(iterator.next()));
                }
                return true;
            }

            @Override
            public boolean hasNext() {
                return ensureItems();
            }

            @Override
            public E next() {
                // Calling ensureItems first means next works even without a preceding hasNext
                // call.
                if (!ensureItems()) {
                    throw new NoSuchElementException();
                }
                return items.next();
            }
        };
    }
}
