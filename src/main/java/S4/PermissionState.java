package S4;

/**
 * Stand-in for kotlin.jvm.internal.Ref.IntRef (a mutable int captured by a lambda) under a
 * made-up name. The decompiled users name its one field in several ways; each flow reads the
 * field it writes.
 */
public final class PermissionState implements java.io.Serializable {
    /** The step of the overlay-permission dialog (1 when shown). */
    public int stage;
    /** The chosen day start hour. */
    public int mode;
    /** The selected position (WeekPageListener) or another captured int. */
    public int value;

    @Override
    public String toString() {
        return String.valueOf(stage);
    }
}
