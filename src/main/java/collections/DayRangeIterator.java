/*
 * Walks a list front to back by index. The size is read on every hasNext, so the iterator follows
 * the list's current length.
 */
package collections;

import java.util.Iterator;
import java.util.List;
import java.util.NoSuchElementException;

/** Iterator over a list by index (the iterator of Kotlin's AbstractList), under a made-up name. */
public final class DayRangeIterator implements Iterator<Object> {
    private final List<?> list;
    /**
     * The index to return next; it starts at 0 and only grows.
     */
    private int index;

    public DayRangeIterator(List<?> list) {
        this.list = list;
    }

    @Override
    public boolean hasNext() {
        return index < list.size();
    }

    @Override
    public Object next() {
        // Past the end, next() throws NoSuchElementException rather than the list's
        // IndexOutOfBoundsException.
        if (!hasNext()) {
            throw new NoSuchElementException();
        }
        return list.get(index++);
    }
}
