/*
 * Lets a pool make a new item whenever it has none left to hand out.
 */
package pool;

/**
 * Stand-in for Glide's FactoryPools.Factory under a made-up name: makes a new item for a pool
 * (here an empty list).
 */
public interface ItemFactory {
    Object defaultList();
}
