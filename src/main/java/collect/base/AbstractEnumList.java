package collect.base;

import kotlin.collections.AbstractList;

/**
 * Stand-in for Kotlin's read-only AbstractList under a made-up name: subclasses give getSize and get.
 */
public abstract class AbstractEnumList<E> extends AbstractList<E> {
}
