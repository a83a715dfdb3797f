/*
 * Lets a pool build a new item whenever it has none left to give.
 */
package pools;

/**
 * Stand-in for Glide's FactoryPools.Factory under a made-up name: makes a new item when the pool is
 * empty.
 */
public interface Factory {
    Object create();
}
