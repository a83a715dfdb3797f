package util

import android.content.Context
import app.usage2.DurationFormatter

/**
 * Date and duration helpers of the export screen, under a made-up name. Each hands on to the app's
 * DurationFormatter.
 */
object TimeUtils {
    /** The configured start-of-day offset in milliseconds. */
    @JvmStatic
    val dayOffset: Int
        get() = DurationFormatter.dayStartOffset

    /** The apps left out of the statistics: package name to a non-empty mark. */
    @JvmField
    val hiddenApps = HiddenApps()

    class HiddenApps {
        @Suppress("UNCHECKED_CAST")
        fun load(context: Context): Map<String?, String?> =
            DurationFormatter.getIgnoredPackages(context) as Map<String?, String?>
    }

    /** "yyyy-MM-dd HH:mm:ss". */
    @JvmStatic
    fun formatFullTime(millis: Long): String = DurationFormatter.formatDateTime(millis)

    /** seconds as hours and minutes, in the app's words. */
    @JvmStatic
    fun formatDuration(context: Context, seconds: Long): String = DurationFormatter.formatDuration(context, seconds)

    @JvmStatic
    fun formatTime(millis: Long, pattern: String): String = DurationFormatter.formatTime(millis, pattern)

    /** "yyyy-MM-dd". */
    @JvmStatic
    fun formatDate(millis: Long): String = DurationFormatter.formatDay(millis)

    /** The time days days before now, moved back by the start-of-day offset. */
    @JvmStatic
    fun dayStart(days: Int, now: Long): Long = DurationFormatter.daysAgoMillis(days, now)
}
