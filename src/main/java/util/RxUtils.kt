/*
 * log tags each message by the caller's simple class name; clickTransformer wraps throttleFirst
 * over a 500 ms window.
 */
package util

import android.util.Log
import io.reactivex.ObservableTransformer
import java.util.concurrent.TimeUnit

/**
 * Rx helpers of the export screen, under a made-up name.
 */
object RxUtils {
    /** Logs msg at debug level under the caller's class name. */
    @JvmStatic
    fun log(caller: Any, msg: String) {
        Log.d(caller.javaClass.simpleName, msg)
    }

    /** Lets one click through and drops the repeats that follow within half a second. */
    @JvmStatic
    fun <T> clickTransformer(): ObservableTransformer<T, T> =
        ObservableTransformer { clicks -> clicks.throttleFirst(500, TimeUnit.MILLISECONDS) }
}
