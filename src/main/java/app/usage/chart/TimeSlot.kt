package app.usage.chart

/**
 * One five-minute cell of the day timeline: its label, start time (ms), seconds of use, the apps
 * used in it and the colour of the main app.
 */
class TimeSlot(
    var mTimeUsed: Double = 0.0,
    var mTimeText: String = "",
    var mIconColor: Int? = null,
    var mTime: Long = 0L
) {
    val mSelectedAppNames = ArrayList<String>()
}
