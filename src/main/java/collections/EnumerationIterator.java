/*
 * Lets a legacy Enumeration be used where an Iterator is needed. remove() is not overridden, so
 * the Iterator default throws UnsupportedOperationException.
 */
package collections;

import java.util.Enumeration;
import java.util.Iterator;

/**
 * Walks an Enumeration as an Iterator (Kotlin's Enumeration.iterator()).
 */
public final class EnumerationIterator implements Iterator<Object> {
    public final Enumeration<?> enumeration;

    public EnumerationIterator(Enumeration<?> enumeration) {
        this.enumeration = enumeration;
    }

    @Override
    public boolean hasNext() {
        return enumeration.hasMoreElements();
    }

    @Override
    public Object next() {
        // After the last element, the enumeration's own nextElement decides what is thrown.
        return enumeration.nextElement();
    }
}
