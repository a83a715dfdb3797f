/*
 * Fills a UsageSnapshot's detail area when a chart entry is selected. The entry's TimeGrid gives a
 * time slot and its apps. The slot is shown as a five-minute range with a usage text, and
 * gridItems is replaced with the slot's apps before the adapter is told to redraw and the host
 * schedules a refresh.
 */
package app.usage.chart

import com.w.appusage.R
import chart.data.ChartEntry
import listeners.BitmapPoolAdapter
import chart.highlight.DataSource

class TimeGridBinder(
    val host: UsageSnapshot,
    val gridItems: ArrayList<Any>
) : BitmapPoolAdapter {

    override fun reset() {
    }

    override fun bind(data: ChartEntry, highlight: DataSource) {
        val timeGrid = data.data as TimeGrid
        // timeString must hold at least hour and minute as integers separated by a colon, or toInt
        // or the index throws.
        val timeParts = timeGrid.timeString.split(":").map { it.toInt() }
        val hour = timeParts[0]
        var minute = timeParts[1]
        var endHour = hour
        var endMinute = minute + 5
        // For example, 10:55 ends at 11:00 instead of 10:60.
        if (endMinute >= 60) {
            endHour = hour + 1
            endMinute = 0
        }
        val title = host.getString(R.string.timegoup_highfreq).toString()

        val useTime = timeGrid.useTime.toDouble()
        // The order of checks matters. Above 290 the text is fixed at 5 plus the hour string.
        // Exactly 0 uses the zero text. Above 60 it shows whole hours, so 150 gives 2. Anything
        // else shows the title string.
        val time = when {
            useTime > 290.0 -> "5" + host.getString(R.string.hour)
            useTime == 0.0 -> host.getString(R.string.time_0min).toString()
            useTime > 60 -> "${(useTime / 60).toInt()}${host.getString(R.string.hour)}"
            else -> title
        }
        hostText(hour, minute, endHour, endMinute, time)
        gridItems.clear()
        gridItems.addAll(timeGrid.appList)
        host.binding.recyclerView.adapter?.notifyDataSetChanged()
        host.scheduleRefresh()
    }

    private fun hostText(
        hour: Int,
        minute: Int,
        endHour: Int,
        endMinute: Int,
        time: String
    ) {
        host.binding.timeText.text = "${twoDigits(hour)}:${twoDigits(minute)}" +
                "-${twoDigits(endHour)}:${twoDigits(endMinute)} ${host.getString(R.string.usage)}$time"
    }

    companion object {
        @JvmStatic
        fun twoDigits(value: Int): String {
            // For example, 7 becomes 07 and 12 stays 12.
            return if (value < 10) "0$value" else value.toString()
        }
    }
}
