/*
 * Binds MainUseInfoData entries to usage rows that show the icon, open count, usage time, an
 * optional foreground-service time and the app name. photos must be set before RecyclerView asks
 * for a count, because getItemCount and onBindViewHolder dereference it with !!. When truncated is
 * set and isOverflowing reports more than seven entries, only the first seven are shown. An entry
 * without an icon starts a TaskDispatcher run on a background thread, and its result reaches
 * DispatchCallback, together with the entry and holder, on the main thread.
 */
package app.ui.list

import com.w.appusage.R
import recycler.RecyclerAdapter
import recycler.ViewHolder
import android.content.Context
import android.view.LayoutInflater
import androidx.recyclerview.widget.RecyclerView
import app.task.CallbackObserver
import app.task.TaskDispatcher
import app.usage.ui.ActivityHolder
import app.usage2.DurationFormatter
import text.StringFormatter
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class PhotoAdapter : RecyclerAdapter<ViewHolder>() {
    lateinit var context: Context
    @JvmField var photos: ArrayList<MainUseInfoData>? = null
    @JvmField var truncated = false
    @JvmField var cache: ActivityHolder? = null

    /** Whether the list had rows when it was last filled. */
    @JvmField var contentShown = false

    /** Set when the list is the main screen's (MainActivity). */
    @JvmField var fromMain = false

    /** True when there is at least one row to show. */
    fun hasContent(): Boolean = photos?.isNotEmpty() == true

    /**
     * Examples: 10 entries with truncated false give 10, 10 entries with truncated true give 7,
     * and 5 entries with truncated true give 5.
     */
    override fun getItemCount(): Int {
        val items = photos!!
        val totalCount = items.size
        return when {
            !truncated -> totalCount
            isOverflowing() -> 7
            else -> totalCount
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val holder = holder as AppUsageViewHolder
        val items = photos!!
        val entry = items[position] as MainUseInfoData
        holder.itemView.tag = entry
        // The request starts only for entries whose icon is still null, and the row shows a null
        // bitmap until the callback runs.
        if (entry.icon == null) {
            Observable.create(TaskDispatcher(2, entry))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver(DispatchCallback(0, entry, holder), 4))
        }
        val iconBitmap = entry.icon
        holder.iconView.setImageBitmap(iconBitmap)
        // the last row hides its divider but keeps its space
        val dividerVisibility = if (position == itemCount - 1) android.view.View.INVISIBLE else android.view.View.VISIBLE
        holder.dividerView.visibility = dividerVisibility
        val context = this.context

        val openCount = entry.count
        val timesSuffix = context.getString(R.string.times_in_timeline_format)
        val title: String = StringFormatter.concat(StringBuilder(), openCount, timesSuffix)
        holder.titleView.text = title
        val subtitle = DurationFormatter.format(context, entry.time)
        holder.subtitleView.text = subtitle
        val serviceCount = entry.foreGroundServiceCount
        // A row with no foreground service hides the value view entirely; otherwise the view shows
        // the formatted foreground time followed by the fee suffix string.
        if (serviceCount == 0) {
            holder.valueView.visibility = android.view.View.GONE
        } else {
            holder.valueView.visibility = android.view.View.VISIBLE
            val newValue = DurationFormatter.format(context, entry.foreGroundServiceTime) + context.getString(R.string.daily_usage_foreground_utilization_fee)
            holder.valueView.text = newValue
        }

        holder.unitView.text = entry.appName
        // A new listener is made on every bind, so it carries the current entry and position
        // rather than those from the row's earlier use.
        val clickListener = MainUseInfoClickListener(this, entry, position)
        holder.itemView.setOnClickListener(clickListener)
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val packageManager = parent.context.packageManager
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.time_usage_item, parent, false)
        val holder = AppUsageViewHolder(itemView)
        holder.iconView = itemView.findViewById(R.id.app_icon)
        holder.titleView = itemView.findViewById(R.id.times)
        holder.subtitleView = itemView.findViewById(R.id.subtitle)
        holder.valueView = itemView.findViewById(R.id.foreground_time)
        holder.unitView = itemView.findViewById(R.id.unit)
        holder.dividerView = itemView.findViewById(R.id.divider)
        return holder
    }

    /**
     * The test is strictly greater than seven, so exactly seven entries is not overflowing and
     * getItemCount returns 7 either way.
     */
    fun isOverflowing(): Boolean {
        val items = photos!!
        val totalCount = items.size
        return totalCount > 7 == true
    }

}
