/*
 * By default items go back into a pool exactly as they are; implementers override reset to clear
 * them.
 */
package pools;

/**
 * Stand-in for Glide's FactoryPools.Resetter under a made-up name: readies an item before it goes
 * back into a pool.
 */
public interface Resetter {
    default void reset(Object item) {
    }
}
