/*
 * Filters lazily. Each iterator() call opens a new source iterator, and the predicate runs only as
 * far as needed to answer hasNext or next. A small state machine holds at most one found match, so
 * hasNext can be called many times without skipping elements.
 */
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for Kotlin's filter() sequence (internal in the stdlib): it yields, lazily, the elements
 * of the source for which the predicate returns true.
 */
public final class FilteringSequence<T> implements ValueSequence<T> {
    private final Sequence<T> source;
    private final Function1<? super T, Boolean> predicate;

    public FilteringSequence(Sequence<T> source, Function1<? super T, Boolean> predicate) {
        this.source = source;
        this.predicate = predicate;
    }

    @Override
    public Iterator<T> iterator() {
        final Iterator<T> iterator = source.iterator();
        return new Iterator<T>() {
            // -1 not yet looked for, 0 none left, 1 nextItem holds the next match
            private int state = -1;
            private T nextItem;

            // Example with source [1, 2, 3, 4] and an even predicate: the first search skips 1 and
            // holds 2. The search after that skips 3 and holds 4, and the next search finds
            // nothing and sets state to 0.
            private void findNext() {
                while (iterator.hasNext()) {
                    T item = iterator.next();
                    if (predicate.invoke(item)) {
                        nextItem = item;
                        state = 1;
                        return;
                    }
                }
                state = 0;
            }

            @Override
            public boolean hasNext() {
                if (state == -1) {
                    // Searching only from the unknown state makes repeated hasNext calls cost
                    // nothing and consume nothing.
                    findNext();
                }
                return state == 1;
            }

            @Override
            public T next() {
                if (state == -1) {
                    findNext();
                }
                if (state == 0) {
                    throw new NoSuchElementException();
                }
                T result = nextItem;
                // The reference is cleared so the iterator does not keep the returned item alive,
                // and state goes back to unknown so the following call searches again.
                nextItem = null;
                state = -1;
                return result;
            }
        };
    }
}
