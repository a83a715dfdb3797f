/*
 * Caches the result of a Function0, computing it on the first request under a lock on the instance
 * itself. Later calls return the cached value without taking the lock.
 */
package app.result;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Intrinsics;

import java.io.Serializable;

public final class SynchronizedLazy extends J4.e_2 implements Serializable {
    /**
     * Volatile so that callers reading without the lock see a value written inside it.
     */
    public volatile Object value;
    public Function0 initializer;
    public final Object lock;

    public SynchronizedLazy(Function0 selector) {
        this.initializer = selector;
        this.value = UninitializedValue.INSTANCE;
        this.lock = this;
    }

    public final Object getValue() {
        Object current = this.value;
        if (current != UninitializedValue.INSTANCE) {
            return current;
        } else {
            synchronized(this.lock) {
                // Read again under the lock, since another thread may have finished initializing
                // while this one waited.
                current = this.value;
                if (current == UninitializedValue.INSTANCE) {
                    Function0 pending = this.initializer;
                    Intrinsics.checkNotNull(pending);
                    current = pending.invoke();
                    this.value = current;
                    // Clearing the initializer frees whatever it captured. If invoke throws,
                    // neither field changes and the next call tries again.
                    this.initializer = null;
                }

                return current;
            }
        }
    }
    /** Same as getValue(). */
    public final Object get() {
        return getValue();
    }

    /** Same as getValue(); App.appClient holds the list of open activities. */
    public final Object getActivities() {
        return getValue();
    }

    @Override
    public final String toString() {
        // Tests the field directly, so printing never runs the initializer.
        if (value != UninitializedValue.INSTANCE) {
            return String.valueOf(getValue());
        } else {
            return "Lazy value not initialized yet.";
        }
    }
}
