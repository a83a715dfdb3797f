/*
 * Turns one object into another through a single method, so a lambda can implement it.
 */
package function;

/**
 * Maps one value to another (like Java's Function); the grouping collector of ResourceHolder uses
 * three: the key of a value, a new group for a key and the value to store.
 */
public interface Mapper {
    Object apply(Object value);
}
