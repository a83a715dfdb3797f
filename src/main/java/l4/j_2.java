package l4;

import io.reactivex.internal.functions.ObjectHelper;

/** Stand-in for RxJava's ObjectHelper under a made-up name: {@code c} is requireNonNull. */
public final class j_2 {
    private j_2() {
    }

    public static <T> T c(T object, String message) {
        return ObjectHelper.requireNonNull(object, message);
    }
}
