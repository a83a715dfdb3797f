package objects;

/**
 * Null checks with a message (stand-in over RxJava's ObjectHelper).
 */
public final class ObjectHelper {

    private ObjectHelper() {
    }

    public static <T> T checkNotNullWithMessage(T object, String message) {
        return io.reactivex.internal.functions.ObjectHelper.requireNonNull(object, message);
    }

    /** The subscription consumer that asks for everything (RxJava's Functions.REQUEST_MAX). */
    public static final io.reactivex.functions.Consumer<org.reactivestreams.Subscription> DEFAULT_PREFETCH =
            io.reactivex.internal.functions.Functions.REQUEST_MAX;

    /** {@code value}, or an IllegalArgumentException naming it when it is not positive. */
    public static int checkPositive(int value, String paramName) {
        return io.reactivex.internal.functions.ObjectHelper.verifyPositive(value, paramName);
    }
}
