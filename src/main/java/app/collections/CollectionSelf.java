package app.collections;

import java.util.AbstractCollection;

/**
 * Base of a read-only collection; printing one that contains itself shows "(this Collection)"
 * (stand-in for the Kotlin library's AbstractCollection).
 */
public abstract class CollectionSelf<E> extends AbstractCollection<E> {
}
