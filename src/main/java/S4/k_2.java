package S4;

/**
 * Stand-in for kotlin.jvm.internal.Ref.LongRef under a made-up name: {@link #a} is the time the
 * last verification code was sent (the send-code wait counts from it).
 */
public final class k_2 implements java.io.Serializable {
    public long a;

    @Override
    public String toString() {
        return String.valueOf(a);
    }
}
