/*
 * Binds a mixed list of usage records, choosing a layout by each item's class. getItemViewType
 * maps AppDetailHeader, UsageChartItem, HourlyUsageItem and SectionItem to their own types and
 * anything else to the toggle type. onCreateViewHolder inflates a matching holder, and
 * onBindViewHolder fills it only when holder class and view type agree. The three chart types
 * share one layout and differ in how labels and data are built. Hour labels start from the
 * day_start_time preference, read once when the adapter is created.
 */
package app.ui.list

import recycler.RecyclerAdapter
import recycler.ViewHolder
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.chart.bar.BarChartStyler
import app.compat.ResourceHolder
import app.traffic.AppDetailHeader
import app.traffic.UsageChartItem
import app.traffic.InfoItem
import app.traffic.HourlyUsageItem
import app.traffic.SectionItem
import app.usage2.DayRangeList
import app.usage2.DurationFormatter
import com.w.appusage.R
import java.text.SimpleDateFormat
import java.util.Date

class UsageListAdapter(private val appInfoList: ArrayList<Any>) : RecyclerAdapter<ViewHolder>() {
    
    /**
     * Type 0, used for AppDetailHeader, has no named constant; these values and 0 must stay
     * distinct.
     */
    private val viewTypeDay = 1
    private val viewTypeToggle = 2
    private val viewTypeHours = 3
    private val viewTypeNote = 4
    /**
     * Read only at construction, so a later preference change needs a new adapter; the default 0
     * gives hour labels 0 to 23.
     */
    private val dayStartTime = ResourceHolder.getInstance().getPrefInt("day_start_time", 0)
    
    override fun getItemCount(): Int = appInfoList.size
    
    override fun getItemViewType(position: Int): Int {
        val item = appInfoList[position]
        // Anything that is not one of the four chart or note classes gets the toggle type and is
        // cast to InfoItem when bound, so it must be one.
        return when {
            item is AppDetailHeader -> 0
            item is UsageChartItem -> viewTypeDay
            item is HourlyUsageItem -> viewTypeHours
            item is SectionItem -> viewTypeNote
            else -> viewTypeToggle
        }
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val item = appInfoList[position]
        
        // If the holder class and view type disagree no branch matches, and the row keeps whatever
        // it was last bound with.
        when {
            holder is ChartViewHolder && getItemViewType(position) == 0 -> {
                val data = item as AppDetailHeader
                holder.iconView.setImageBitmap(data.icon)
                holder.titleView.text = "${data.label} ${holder.titleView.context.getString(R.string.usage_week)}"
                
                val days = ArrayList<String>()
                // Always 24 labels with no wrap at midnight: a start of 5 yields 5 through 28.
                for (i in dayStartTime..(dayStartTime + 23)) {
                    days.add(i.toString())
                }
                BarChartStyler.applyStandardStyle(holder.chart, days, data.values, data.color)
            }
            
            holder is ChartViewHolder && getItemViewType(position) == viewTypeDay -> {
                val data = item as UsageChartItem
                val days = ArrayList<String>()
                // The day multiplier is zero, so the reference is now. Example: a 4 hour
                // dayStartOffset at 02:00 gives 22:00 of the previous day as the time passed to
                // DayRangeList.
                val referenceTime = System.currentTimeMillis() - 0 * 86400000L
                val offset = DurationFormatter.dayStartOffset
                val timeMillis = if (offset <= 0) referenceTime else referenceTime - offset
                val dayRangeList = DayRangeList(timeMillis)
                // Formats in the default locale; each label is the month and day of the
                // millisecond value DayRangeList holds for an index.
                val dateFormat = SimpleDateFormat("MM/dd")
                
                // Day indices count down from the start index to the end index.
                for (i in data.startIndex downTo data.endIndex) {
                    // Example: start 6, end 0 gives 7 labels. If startIndex is below endIndex the
                    // loop never runs and the chart has no labels.
                    days.add(dateFormat.format(Date((dayRangeList.get(i) as Number).toLong())))
                }
                
                holder.iconView.setImageBitmap(data.icon)
                // A supplied title replaces the generated one and hides the icon; otherwise the
                // title counts the labels, e.g. 7 followed by the day unit.
                if (data.title != null) {
                    holder.titleView.text = data.title
                    holder.iconView.visibility = View.GONE
                } else {
                    holder.titleView.text = "${days.size}${holder.titleView.context.getString(R.string.day_unit)}  ${holder.titleView.context.getString(R.string.usage_week)}"
                    holder.iconView.visibility = View.VISIBLE
                }
                
                val timeList = ArrayList<Float>()
                for (dayInfo in data.days) {
                    timeList.add(dayInfo.time.toFloat())
                }
                
                // The first day's color is used for every bar; with no days it is null.
                val barColor = data.days.getOrNull(0)?.color
                BarChartStyler.applyDurationStyle(holder.chart, days, timeList, barColor, 1)
            }
            
            holder is ChartViewHolder && getItemViewType(position) == viewTypeHours -> {
                val data = item as HourlyUsageItem
                val days = ArrayList<String>()
                for (i in dayStartTime..(dayStartTime + 23)) {
                    days.add(i.toString())
                }
                
                BarChartStyler.applyStandardStyle(holder.chart, days, data.values, data.color)
                // The hourly chart always shows the fixed today title and never an icon.
                holder.iconView.visibility = View.GONE
                holder.titleView.text = holder.titleView.context.getString(R.string.usage_today)
            }
            
            holder is NoteViewHolder && getItemViewType(position) == viewTypeNote -> {
                val data = item as SectionItem
                val title = data.title
                val subtitle = data.subtitle
                
                // A note counts as present if either text is non-empty; when both are null or
                // empty only the divider is hidden, and the text views keep what an earlier bind
                // set.
                if ((subtitle != null && subtitle.isNotEmpty()) || (title != null && title.isNotEmpty())) {
                    holder.divider.visibility = View.VISIBLE
                    holder.subtitleView.text = subtitle
                    holder.titleView.text = title
                } else {
                    holder.divider.visibility = View.GONE
                }
                
                // showSummary only toggles the summary view; this adapter never sets its text.
                holder.valueView.visibility = if (data.showSummary) View.VISIBLE else View.GONE
            }
            
            holder is ToggleViewHolder && getItemViewType(position) == viewTypeToggle -> {
                val data = item as InfoItem
                holder.titleView.text = data.title
                holder.valueView.text = data.summary
                // Compared with true, so a null showDivider hides it; INVISIBLE keeps the row's
                // height, unlike GONE.
                holder.divider.visibility = if (data.showDivider == true) View.VISIBLE else View.INVISIBLE
            }
        }
    }
    
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        return when {
            // Header, day and hourly types all inflate item_chart_header into ChartViewHolder
            // without assigning fields here, unlike the note and toggle holders below.
            viewType == 0 -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_header, parent, false)
                ChartViewHolder(view)
            }
            viewType == viewTypeDay -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_header, parent, false)
                ChartViewHolder(view)
            }
            viewType == viewTypeHours -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_header, parent, false)
                ChartViewHolder(view)
            }
            viewType == viewTypeNote -> {
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_usage_stat, parent, false)
                val holder = NoteViewHolder(view)
                holder.titleView = view.findViewById(R.id.note_title)
                holder.subtitleView = view.findViewById(R.id.hint)
                holder.valueView = view.findViewById(R.id.summary)
                holder.divider = view.findViewById(R.id.img_divide)
                holder
            }
            else -> {
                // Covers viewTypeToggle and any other unmatched type.
                val view = LayoutInflater.from(parent.context).inflate(R.layout.item_stat_detail, parent, false)
                val holder = ToggleViewHolder(view)
                holder.titleView = view.findViewById(R.id.detail_title)
                holder.valueView = view.findViewById(R.id.detail_summary)
                holder.divider = view.findViewById(R.id.divider)
                holder
            }
        }
    }
}
