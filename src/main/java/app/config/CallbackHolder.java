/*
 * An immutable box for one callback object; the reference cannot change after construction.
 */
package app.config;

/**
 * Holds the callback the configuration store reports through.
 */
public final class CallbackHolder {
    public final Object callback;

    public CallbackHolder(Object callback) {
        this.callback = callback;
    }
}
