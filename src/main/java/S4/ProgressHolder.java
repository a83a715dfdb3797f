package S4;

/**
 * Stand-in for kotlin.jvm.internal.Ref.LongRef under a made-up name: {@link #value} is the long
 * that the lambdas share (the picked time in seconds).
 */
public final class ProgressHolder implements java.io.Serializable {
    public long value;

    @Override
    public String toString() {
        return String.valueOf(value);
    }
}
