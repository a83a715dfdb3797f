/*
 * Receives two objects and acts on them without a result, so a two-argument lambda can implement
 * it.
 */
package function;

/**
 * Takes two values and returns nothing (a two-argument consumer, like Java's BiConsumer); the
 * grouping collector of ResourceHolder adds each value to its group in the first argument.
 */
public interface PairConsumer {
    void accept(Object first, Object second);
}
