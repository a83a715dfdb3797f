/*
 * Holds a value that is built on first request and then cached. getValue reads the volatile field
 * without locking; only on a miss does it lock the instance, check again and run the initializer,
 * so the initializer runs at most once. The UNSET sentinel, not null, marks an empty slot, so a
 * null result is cached too.
 */
package J4;

import kotlin.jvm.functions.Function0;

/**
 * Stand-in for kotlin.Lazy (its synchronized implementation) under a made-up name: the value is
 * made by the initializer on first use, once, and kept. {@link #a} is getValue under the name some
 * callers use. {@link app.result.SynchronizedLazy} is one too.
 */
public class e_2 {
    private static final Object UNSET = new Object();

    private Function0<?> initializer;
    private volatile Object value = UNSET;

    /** For subclasses that keep their value themselves. */
    protected e_2() {
    }

    public e_2(Function0<?> initializer) {
        this.initializer = initializer;
    }

    public Object getValue() {
        Object current = value;
        if (current != UNSET) {
            return current;
        }
        synchronized (this) {
            current = value;
            if (current == UNSET) {
                current = initializer.invoke();
                value = current;
                // Dropping the initializer lets whatever it captured be collected once the value
                // exists.
                initializer = null;
            }
            return current;
        }
    }

    public final Object a() {
        return getValue();
    }
}
