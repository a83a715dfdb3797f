/*
 * An immutable holder of a TimeUnit. The unit is fixed at construction and read through the public
 * field.
 */
package b5;

import java.util.concurrent.TimeUnit;

/**
 * Stand-in, under the made-up name the code uses, for a value that carries the time unit of a
 * timed operation (MultiBehaviorHelper's minute-based variant keeps one).
 */
public final class g_2 {
    public final TimeUnit unit;

    public g_2(TimeUnit unit) {
        this.unit = unit;
    }
}
