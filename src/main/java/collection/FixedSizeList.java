/*
 * A read-only JDK list whose size comes from the subclass's getSize. The JDK AbstractList builds
 * iteration and searching on top of size() and get(int).
 */
package collection;

import java.util.AbstractList;

/**
 * Stand-in for Kotlin's AbstractList: a read-only list whose size is getSize() and whose elements
 * come from get(int); contains/indexOf/lastIndexOf/iteration are the JDK's.
 */
public abstract class FixedSizeList extends AbstractList<Object> {

    public abstract int getSize();

    /**
     * Final, so size() always agrees with getSize() and a subclass cannot make the two differ.
     */
    @Override
    public final int size() {
        return getSize();
    }
}
