package outcome;

import app.result.FailureResult;

/**
 * Kotlin's Result helpers: createFailure wraps a throwable as the failed outcome of runCatching.
 */
public final class ResultUtils {
    private ResultUtils() {
    }

    public static Object createFailure(Throwable error) {
        return new FailureResult(error);
    }
}
