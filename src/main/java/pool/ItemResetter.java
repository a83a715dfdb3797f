/*
 * Empties any List on its way back into a pool, so the next user starts with no old entries; items
 * of any other type go back untouched.
 */
package pool;

import java.util.List;

/**
 * Stand-in for Glide's FactoryPools.Resetter under a made-up name: readies an item before it goes
 * back into the pool (a pooled list is emptied).
 */
public interface ItemResetter {
    default void reset(Object item) {
        if (item instanceof List) {
            ((List<?>) item).clear();
        }
    }
}
