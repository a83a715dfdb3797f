/*
 * Reads DurationFormatter.dayStartOffset on every access; nothing is stored here.
 */
package util

import app.usage2.DurationFormatter

/**
 * The configured start-of-day offset in milliseconds, as DurationFormatter keeps it.
 */
object TimeOffset {
    @JvmStatic
    val value: Int
        get() = DurationFormatter.dayStartOffset
}
