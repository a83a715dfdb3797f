/*
 * Gives TimeGrid the chart's m-prefixed names: a factory function with defaults, and extension
 * properties that read or write the same TimeGrid fields.
 */
package app.usage.chart

/**
 * One five-minute cell (or one timeline row) of the day usage chart is a TimeGrid; the chart's code
 * names it TimeSlot with m-prefixed fields. The same object goes to the bubble entries (read back
 * by TimeGridBinder) and to DayUsageAdapter, so both names stand for the one class.
 */
typealias TimeSlot = TimeGrid

/** A TimeGrid from the chart's named fields: seconds (or ms) used, "H:M" label, colour, start time. */
fun TimeSlot(
    mTimeUsed: Double = 0.0,
    mTimeText: String = "",
    mIconColor: Int? = null,
    mTime: Long = 0L
): TimeGrid {
    // A null colour becomes 0, and the second constructor argument is always 0 here.
    val grid = TimeGrid(mIconColor ?: 0, 0, mTime, mTimeText)
    grid.useTime = mTimeUsed
    return grid
}

/**
 * The only writable alias; writing it changes useTime on the same object.
 */
var TimeGrid.mTimeUsed: Double
    get() = useTime
    set(value) {
        useTime = value
    }

val TimeGrid.mTimeText: String
    get() = timeString

val TimeGrid.mIconColor: Int?
    get() = color

val TimeGrid.mTime: Long
    get() = time

/** The package names of the apps used in this cell. */
@Suppress("UNCHECKED_CAST")
val TimeGrid.mSelectedAppNames: ArrayList<String>
    get() = appList as ArrayList<String>
