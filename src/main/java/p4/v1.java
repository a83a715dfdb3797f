package p4;

/**
 * Stand-in for an RxJava inner observer that waits in its parent's queue to be drained; it
 * carries the value it was given.
 */
public final class v1 {
    public final Object value;

    public v1(Object value) {
        this.value = value;
    }
}
