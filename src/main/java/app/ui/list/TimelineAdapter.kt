/*
 * Draws one row per SleepHistoryBean with its date, its sleep duration and a bar whose left and
 * right edges are two ConstraintLayout guidelines, each placed as a fraction of a time window. The
 * window starts at startMinute and is endMinute minutes wide, on the same minute scale as bed
 * time, which runs past 1440 for the following day. items and both values must be set before
 * binding, and endMinute is used as a divisor, so it must not be zero. onCreateViewHolder builds
 * an AppListBinding from the sleep_item layout, and onBindViewHolder either maps bed time and
 * duration onto the guidelines or hides the bar for a row without a record.
 */
package app.ui.list

import com.w.appusage.R
import recycler.RecyclerAdapter
import recycler.ViewHolder
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.Guideline
import androidx.recyclerview.widget.RecyclerView
import app.traffic.SleepHistoryBean
import app.util.sequence.GeneratorSequence
import app.util.sequence.ListUtil
import checks.Checks
import databinding.AppListBinding
import text.StringUtils
import text.TimeSpanParser

class TimelineAdapter : RecyclerAdapter<ViewHolder>() {
    lateinit var items: List<SleepHistoryBean>
    @JvmField var startMinute: Int = 0
    @JvmField var endMinute: Int = 0

    /** The window start under the name the row layout uses ([startMinute]). */
    private val dayStart: Int
        get() = startMinute

    /** The window width under the name the row layout uses ([endMinute]). */
    private val dayLength: Int
        get() = endMinute

    override fun getItemCount(): Int {
        return items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder as LayoutViewHolder
        val binding = holder.item
        val bean = items[position]
        binding.titleView.text = bean.date
        val durationView = binding.durationView
        durationView.text = bean.sleepDuration
        holder.itemView.setOnClickListener(SettingClickListener(0))
        // A bed time of "--" marks a night without a record, and such a row still shows its date
        // and duration but hides the bar layout.
        val isNoRecord = bean.bedTime == "--"
        val layout = binding.layout
        if (!isNoRecord) {
            // Bed time is read as H:MM, so 23:30 gives 1410, while 01:15 gives 75, which is at
            // most 1080 and therefore becomes 1515, placing it after the evening.
            val bedTimeParts = StringUtils.split(bean.bedTime, ":")
            var bedTimeTotalMinutes = 60 * bedTimeParts[0].toInt() + bedTimeParts[1].toInt()
            // bed times up to 18:00 belong to the following day
            if (bedTimeTotalMinutes <= 1080) {
                bedTimeTotalMinutes += 1440
            }
            // The duration text is split into tokens that IndexedLambda.instance2 maps to numbers,
            // read as hours then minutes: [7, 30] gives 450, [8] gives 480, and no numbers leave
            // 0.
            val durationTokens = TimeSpanParser.parse(TimeSpanParser(), bean.sleepDuration)
            val numericDuration = ListUtil.toList(
                GeneratorSequence(
                    durationTokens,
                    IndexedLambda.instance2
                )
            )
            var sleepDurationMinutes = 0
            if (numericDuration.size >= 2) {
                sleepDurationMinutes = 60 * (numericDuration[0] as Number).toInt() + (numericDuration[1] as Number).toInt()
            } else if (numericDuration.size == 1) {
                sleepDurationMinutes = 60 * (numericDuration[0] as Number).toInt()
            }

            // 計算開始時間百分比
            val startPercent = (bedTimeTotalMinutes - dayStart).toFloat() / dayLength.toFloat()
            // 計算持續時間百分比
            val durationPercent = sleepDurationMinutes.toFloat() / dayLength.toFloat()

            // Example with dayStart 1200 and dayLength 720: a bed time of 1410 gives a start of
            // 210/720 ≈ 0.292, and a 450-minute sleep gives a duration of 0.625.
            val startGuideline = binding.startGuideline
            val startParams = startGuideline.layoutParams as ConstraintLayout.LayoutParams
            // guidePercent is a fraction of the parent, so the start is clamped to 0..1, and a bed
            // time before the window start pins the bar to the left edge.
            val clampedStart = when {
                startPercent < 0.0f -> 0.0f
                startPercent > 1.0f -> 1.0f
                else -> startPercent
            }
            startParams.guidePercent = clampedStart
            // Assigning layoutParams back is what makes the view lay itself out again with the new
            // percent.
            startGuideline.layoutParams = startParams

            // The end is built from the unclamped start: in the example above, 0.292 + 0.625 ≈
            // 0.917, while a start of -0.1 with a duration of 0.3 ends at 0.2, so the bar is
            // shortened rather than shifted.
            val endPercent = startPercent + durationPercent
            val endGuideline = binding.endGuideline
            val endParams = endGuideline.layoutParams as ConstraintLayout.LayoutParams
            val clampedEnd = when {
                endPercent > 1.0f -> 1.0f
                endPercent < 0.0f -> 0.0f
                else -> endPercent
            }
            endParams.guidePercent = clampedEnd
            endGuideline.layoutParams = endParams

            // Visibility is set again here because a recycled holder may have been hidden earlier
            // by a no-record row.
            layout.visibility = View.VISIBLE
            binding.startTimeView.text = bean.bedTime
            // A wake time of "--" shows as empty text, while the bed time is always shown.
            val endTimeText = if (bean.wakeUpTime == "--") "" else bean.wakeUpTime
            binding.endTimeView.text = endTimeText
        } else {
            layout.visibility = View.GONE
        }

    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.sleep_item, parent, false)
        // missingId is advanced before each lookup, so when a lookup returns null it already names
        // the view that was not found.
        var missingId = R.id.date
        val dateView = Checks.findChildViewById(R.id.date, view) as TextView?
        if (dateView != null) {
            missingId = R.id.duration
            val durationView = Checks.findChildViewById(R.id.duration, view) as TextView?
            if (durationView != null) {
                missingId = R.id.end_guide
                val endGuide = Checks.findChildViewById(R.id.end_guide, view) as Guideline?
                if (endGuide != null) {
                    missingId = R.id.end_time
                    val endTimeView = Checks.findChildViewById(R.id.end_time, view) as TextView?
                    if (endTimeView != null) {
                        missingId = R.id.night
                        val nightView = Checks.findChildViewById(R.id.night, view)
                        if (nightView != null) {
                            missingId = R.id.noon
                            val noonView = Checks.findChildViewById(R.id.noon, view)
                            if (noonView != null) {
                                missingId = R.id.start_guide
                                val startGuide = Checks.findChildViewById(R.id.start_guide, view) as Guideline?
                                if (startGuide != null) {
                                    missingId = R.id.start_time
                                    val startTimeView = Checks.findChildViewById(R.id.start_time, view) as TextView?
                                    if (startTimeView != null) {
                                        missingId = R.id.layout
                                        val layout = Checks.findChildViewById(R.id.layout, view) as ConstraintLayout?
                                        if (layout != null) {
                                            // This point is reached only when all nine children
                                            // exist, and the root view itself is cast to
                                            // ConstraintLayout for the binding.
                                            val holder = LayoutViewHolder(
                                                AppListBinding(
                                                    view as ConstraintLayout,
                                                    dateView,
                                                    durationView,
                                                    endGuide,
                                                    endTimeView,
                                                    nightView,
                                                    noonView,
                                                    startGuide,
                                                    startTimeView,
                                                    layout,
                                                )
                                            )
                                            return holder
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Any failed lookup falls through to here, and the exception message carries the resource
        // name of the first missing ID.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }
}
