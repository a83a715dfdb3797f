/*
 * Adapts one of two row kinds, fixed by the constructor used: kind 0 shows AppLimitationTime
 * entries with week days, time ranges and a maximum usage time, and kind 1 shows TimeRange entries
 * as a start-end label with two click targets. kind picks both the layout in onCreateViewHolder
 * and the branch in onBindViewHolder, so items must hold AppLimitationTime for kind 0 and
 * TimeRange for kind 1. Row clicks go to listener objects built with this adapter and the row
 * position.
 */
package app.ui.list

import com.w.appusage.R
import recycler.RecyclerAdapter
import recycler.ViewHolder
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.usage.ui.AppLimitationTime
import app.usage.ui.AppPickListener
import app.usage.ui.ResultCallback
import app.usage.ui.TimeRange
import app.usage2.AppUsageUtils
import app.usage2.DurationFormatter
import collections.CollectionUtils
import text.StringUtils
import paths.PathUtils
import app.text.TextJoiner

// kind 0 binds usage limit rows, kind 1 binds time range rows
class TimeRangeAdapter : RecyclerAdapter<ViewHolder> {
    val context: Context
    val items: ArrayList<*>
    /**
     * Holds the AppPickListener for kind 0 or the DispatchCallback for kind 1, and is typed Any so
     * that one field serves both constructors.
     */
    @JvmField val listener: Any
    val kind: Int
    /**
     * Kind 0 receives IndexedLambda.defaultCallback, and kind 1 receives the caller's
     * ResultCallback.
     */
    @JvmField val transform: Function1<*, *>

    constructor(context: Context, items: ArrayList<*>, listener: AppPickListener) {
        this.kind = 0
        this.context = context
        this.items = items
        this.listener = listener
        this.transform = IndexedLambda.defaultCallback
    }

    constructor(
        context: Context,
        timeRanges: ArrayList<*>,
        transform: ResultCallback,
        listener: DispatchCallback,
    ) {
        this.kind = 1
        this.context = context
        this.items = timeRanges
        this.transform = transform
        this.listener = listener
    }

    /**
     * Both kinds count one row per element of items.
     */
    override fun getItemCount(): Int {
        return when (kind) {
            0 -> items.size
            else -> items.size
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        when (kind) {
            0 -> {
                AppUsageUtils.logDebug(this, "postion $position")
                when (holder) {
                    is TextRowViewHolder -> {
                        val element = items[position] as AppLimitationTime
                        val weekDays = context.resources.getStringArray(R.array.week_entries)
                        val viewHolderWeek = holder.titleView
                        // The text is cleared first because the loop below appends to whatever the
                        // view already shows, and a recycled row would otherwise keep its earlier
                        // days.
                        var weekText = ""
                        viewHolderWeek.text = weekText
                        // An empty week means every day, indices 0 through 6, and each token must
                        // be an integer index into week_entries.
                        val weekString = if (TextUtils.isEmpty(element.week)) "0;1;2;3;4;5;6" else element.week
                        if (weekString != null) {
                            for (index in StringUtils.split(weekString, *arrayOf(";"))) {
                                val currentWeekText = viewHolderWeek.text
                                val dayName = weekDays[index.toInt()]
                                // Each day name is appended after a space, so "1;3" yields a
                                // space, entry 1, another space and entry 3.
                                viewHolderWeek.text = "$currentWeekText $dayName"
                            }
                        }
                        val summaryPrefix = context.getString(R.string.time_unit)
                        // With no ranges, the summary uses the long_usage_app string; otherwise
                        // IndexedLambda.timeRangeText turns each range into text and the pieces
                        // are joined with the ideographic comma.
                        val timeRanges = if (element.timeRanges.isEmpty()) {
                            context.getString(R.string.long_usage_app)
                        } else {
                            CollectionUtils.joinToString(
                                element.timeRanges,
                                "\u3001",
                                null,
                                null,
                                IndexedLambda.timeRangeText,
                                30
                            )
                        }
                        val combinedSummary = PathUtils.combine(summaryPrefix, timeRanges)
                        holder.summaryView.text = combinedSummary
                        val durationMs = element.time
                        // A zero or negative limit prints a literal 0 right before the minute
                        // string with no space, while a positive one is formatted by
                        // DurationFormatter after a space.
                        if (durationMs <= 0) {
                            val text = context.getString(R.string.maximum_usage_time) + "0" + context.getString(R.string.minute)
                            holder.valueView.text = text
                        } else {
                            val text = context.getString(R.string.maximum_usage_time) + " " + DurationFormatter.format(
                                context,
                                element.time
                            )
                            holder.valueView.text = text
                        }
                        holder.itemView.setOnClickListener(SettingClickListener2(position, this))
                    }
                }
            }

            else -> when (holder) {
                is TitleIconViewHolder -> {
                    val element2 = items[position] as TimeRange
                    // Both ends must be non-empty to build a range label, so start 08:00 and end
                    // 12:00 give 08:00-12:00, and a missing end falls back to long_usage_app.
                    holder.titleView.text = if (!TextUtils.isEmpty(element2.startTime) && !TextUtils.isEmpty(element2.endTime)) {
                        TextJoiner.join(element2.startTime, "-", element2.endTime)
                    } else {
                        context.getString(R.string.long_usage_app)
                    }
                    // The row and its action icon get separate listeners for the same position,
                    // told apart by the last argument, 0 or 1.
                    holder.itemView.setOnClickListener(ForwardClickListener(this, position, 0))
                    holder.iconView.setOnClickListener(ForwardClickListener(this, position, 1))
                }
            }
        }
    }

    /**
     * Kind 0 inflates app_usage_item into a TextRowViewHolder and kind 1 inflates time_item into a
     * TitleIconViewHolder, matching the holder types the bind branches test for.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder = when (kind) {
        0 -> {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.app_usage_item, parent, false)
            val holder = TextRowViewHolder(view)
            holder.titleView = view.findViewById(R.id.title)
            holder.summaryView = view.findViewById(R.id.summary)
            holder.valueView = view.findViewById(R.id.value)
            holder
        }

        else -> {
            val inflater = LayoutInflater.from(parent.context)
            val view = inflater.inflate(R.layout.time_item, parent, false)
            val holder = TitleIconViewHolder(view)
            holder.titleView = view.findViewById(R.id.time_text)
            holder.iconView = view.findViewById(R.id.action_icon)
            holder
        }
    }
}
