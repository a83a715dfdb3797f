/*
 * A single-method interface, so a lambda can take any result as an Object.
 */
package callbacks;

/** A handler that takes one result (a click, a value) and acts on it. */
public interface ResultHandler {
    void run(Object value);
}
