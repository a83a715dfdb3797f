/*
 * Uses the passed object's simple class name as the tag; @JvmStatic gives Java a static logDebug.
 */
package util

import android.util.Log

/**
 * Debug logging under a made-up name.
 */
object DebugLog {
    /** Logs msg at debug level under the caller's class name. */
    @JvmStatic
    fun logDebug(caller: Any, msg: String) {
        Log.d(caller.javaClass.simpleName, msg)
    }
}
