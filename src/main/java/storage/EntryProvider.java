/*
 * Narrows Callable.call so that it returns Entry and throws no checked exception.
 */
package storage;

import java.util.concurrent.Callable;

/**
 * Makes a new Entry on each call (like a Callable supplier of buffers).
 */
public interface EntryProvider extends Callable<Entry> {
    @Override
    Entry call();
}
