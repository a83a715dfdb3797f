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
}
