package app.dialog

import app.usage.ui.AppLimitationTime
import app.usage.ui.TimeRange

/**
 * The data-class copy that the limit dialogs call on AppLimitationTime (a Java class here): a new
 * AppLimitationTime with the given fields, each defaulting to this one's.
 */
fun AppLimitationTime.copy(
    week: String? = this.week,
    time: Long = this.time,
    timeRanges: ArrayList<TimeRange> = this.timeRanges as ArrayList<TimeRange>,
): AppLimitationTime = AppLimitationTime(week, time, timeRanges)
