/*
 * Stores untyped Object values by string key; what each result means is left to implementations.
 */
package storage;

/**
 * A key-value store: put, get and update by key.
 */
public interface StorageFacade {

    boolean put(Object value, String key);

    Object get(String key);

    Object update(Object value, String key);
}
