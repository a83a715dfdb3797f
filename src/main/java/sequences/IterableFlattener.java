/*
 * A stateless function that turns one flatMap element into the iterator to flatten, and one shared
 * INSTANCE serves every caller.
 */
package sequences;

import kotlin.jvm.functions.Function1;
import kotlin.sequences.Sequence;

import java.util.Iterator;

/**
 * The iterator function of a flatMap over sequences or iterables: it returns the iterator of the
 * sequence or iterable it is given.
 */
public final class IterableFlattener implements Function1<Object, Iterator<?>> {
    public static final IterableFlattener INSTANCE = new IterableFlattener();

    private IterableFlattener() {
    }

    @Override
    public Iterator<?> invoke(Object value) {
        if (value instanceof Sequence) {
            return ((Sequence<?>) value).iterator();
        }
        // Anything that is not a Sequence is cast to Iterable, so any other value throws
        // ClassCastException.
        return ((Iterable<?>) value).iterator();
    }
}
