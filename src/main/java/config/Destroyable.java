/*
 * Marks a type that can be told to destroy itself through one call with no arguments and no
 * result.
 */
package config;

public interface Destroyable {

    void destroy();
}
