/*
 * Lists one row per TimeGrid. Each row shows the grid's time string as its title, the formatted
 * usage time as its subtitle, and a nested RecyclerView of that grid's app icons, with a new
 * AppIconAdapter set on every bind.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.widget.TextView
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerAdapter
import app.recycler.ViewHolder
import app.usage.chart.TimeGrid
import app.usage2.DurationFormatter
import com.bumptech.glide.c_2
import com.w.appusage.R

class DayUsageAdapter(activity: FragmentActivity, val days: ArrayList<TimeGrid>, i: Int) :
    RecyclerAdapter<ViewHolder>() {

    /**
     * The activity is kept as a Context for the nested icon adapters and for duration formatting.
     */
    val context: Context = activity

    init {
        c_2.p(225)
        c_2.p(20)
    }

    override fun getItemCount(): Int = days.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val h = holder as NestedListViewHolder
        val grid = days[position]
        val appList = grid.appList
        h.recyclerView.setAdapter(AppIconAdapter(context, appList))
        // formatDuration receives useTime divided by 1000, so a useTime of 90000 is passed as 90.
        val s = DurationFormatter.formatDuration(context, (grid.useTime / 1000).toLong()).toString()
        h.subtitleView.setText(s)
        h.titleView.setText(grid.timeString.toString())
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_day_usage, parent, false)
        val viewHolder = NestedListViewHolder(itemView)
        // All three views are resolved once per holder here and reused on each bind.
        viewHolder.recyclerView = itemView.findViewById<RecyclerView>(R.id.rv_icons)
        viewHolder.titleView = itemView.findViewById<TextView>(R.id.tv_title)
        viewHolder.subtitleView = itemView.findViewById<TextView>(R.id.tv_usage_time)
        return viewHolder
    }
}
