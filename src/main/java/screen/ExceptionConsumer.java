/*
 * Serves as Kotlin error callbacks that only log a warning, labelled with what failed. Two shared
 * instances cover the version check and the poem request.
 */
package screen;

import android.util.Log;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Error callbacks of the main screen's background requests: they log the failure and go on.
 */
public final class ExceptionConsumer implements Function1 {
    public static final ExceptionConsumer logVersionError = new ExceptionConsumer("check version");
    public static final ExceptionConsumer logThrowableC = new ExceptionConsumer("poem");

    public final String what;

    private ExceptionConsumer(String what) {
        this.what = what;
    }

    @Override
    public final Object invoke(Object error) {
        // A value that is not a Throwable is logged without a stack trace.
        Log.w("MainActivity", what + " failed", error instanceof Throwable ? (Throwable) error : null);
        // Function1 must return something, so Unit is returned.
        return Unit.INSTANCE;
    }
}
