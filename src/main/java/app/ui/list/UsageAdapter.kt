/*
 * Shows one row per AppLimitationGroup with the group's title, today's limit, the time left and a
 * nested grid of its apps. For each bind it finds the first limit entry whose week setting covers
 * today, and when none matches it treats the group as unlimited. It derives the remaining time and
 * a percentage from that limit and the group's use time. The percentage, holder, adapter and
 * position go to WeightUpdateRunnable on the UI thread. The nested grid gets its own
 * AppIconAdapter2 and a span count of at most three.
 */
package app.ui.list

import recycler.RecyclerAdapter
import recycler.ViewHolder
import android.app.Activity
import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.AppCompatTextView
import androidx.recyclerview.widget.GridLayoutManager
import androidx.recyclerview.widget.RecyclerView
import app.usage.ui.AppLimitationGroup
import app.usage.ui.AppLimitationTime
import app.usage2.DurationFormatter
import com.bumptech.glide.c_2
import com.w.appusage.R
import java.util.Calendar
import java.util.concurrent.CopyOnWriteArrayList

/**
 * The list is a CopyOnWriteArrayList, so reads by position see a stable snapshot even if another
 * thread replaces entries.
 */
class UsageAdapter(@JvmField val activity: Activity, @JvmField val appInfoList: CopyOnWriteArrayList<AppLimitationGroup>) : RecyclerAdapter<ViewHolder>() {
    /**
     * Set once in init from c_2.b after c_2.u(activity) runs.
     */
    @JvmField val columnWidth: Int

    override fun getItemCount(): Int {
        return this.appInfoList.size
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val packageManager = parent.context.packageManager
        val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_1, parent, false)
        val holder = UsageViewHolder(view)
        holder.titleText = view.findViewById<View>(R.id.item_title) as AppCompatTextView
        holder.summaryText = view.findViewById<View>(R.id.item_summary) as TextView
        holder.countText = view.findViewById<View>(R.id.item_text) as TextView
        holder.recyclerView = view.findViewById<View>(R.id.recyclerView) as RecyclerView
        holder.emptyView = view.findViewById<View>(R.id.item_view)
        holder.headerView = view.findViewById<View>(R.id.header)
        holder.divider = view.findViewById<View>(R.id.item_line)
        return holder
    }


    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val appGroup = this.appInfoList.get(position)
        val itemView = holder.itemView
        val context: Context = itemView.context
        when (holder) {
            is UsageViewHolder -> {
                // Calendar counts Sunday as 1; the stored week days start at 0
                val dayOfWeek = Calendar.getInstance().get(Calendar.DAY_OF_WEEK) - 1

                // An empty week setting applies to every day
                val isWeekLimit: AppLimitationTime? = (appGroup.limitTimes as ArrayList<AppLimitationTime>).firstOrNull { event ->
                    val week = if (TextUtils.isEmpty(event.week)) "0;1;2;3;4;5;6" else event.week
                    // This is a substring test on the stored text, so "0;1;2" matches day 1, and
                    // any text holding the digit counts.
                    week != null && week.contains(dayOfWeek.toString())
                }

                // Long.MAX_VALUE marks "no limit", and the branches below test for it exactly.
                val limitTime:Long = isWeekLimit?.time ?: Long.MAX_VALUE

                // A negative limit hides the summary line but still sets its text below.
                holder.summaryText.visibility = if (limitTime >= 0) {
                    View.VISIBLE
                } else {
                    View.INVISIBLE
                }
                val summary =
                    if (limitTime == Long.MAX_VALUE) "${context.getString(R.string.use_limit)}:${activity.getString(R.string.one_no_limit)}"
                    else if (limitTime <= 0) "${context.getString(R.string.use_limit)}:0${activity.getString(R.string.minute_ss)}"
                    else "${context.getString(R.string.use_limit)}: ${DurationFormatter.formatDuration(context, limitTime)}"


                holder.summaryText.text = summary



                val useTime = appGroup.useTime
                // With no limit this subtracts from Long.MAX_VALUE, and the first branch adds
                // useTime back, so resultTime is Long.MAX_VALUE again.
                val surplusTime = limitTime - useTime
                val text = holder.countText
                val resultTime = if (limitTime == Long.MAX_VALUE) {
                    text.text = "${context.getString(R.string.residueText)}:${activity.getString(R.string.one_no_limit)}"
                    surplusTime + useTime
                } else if (surplusTime <= 0) {
                    text.text = "${context.getString(R.string.residueText)}:0${activity.getString(R.string.minute_ss)}"
                    0L
                } else {
                    text.text = "${context.getString(R.string.residueText)}: ${DurationFormatter.formatDuration(context, surplusTime)}"
                    surplusTime
                }
                // Example: a limit of 3,600,000 and a use of 900,000 leave 2,700,000, which gives
                // 75; no limit gives 100; a zero limit divides by 1 with a resultTime of 0, giving
                // 0.
                this.activity.runOnUiThread(
                    WeightUpdateRunnable(
                        holder,
                        (resultTime.toDouble() / (if (limitTime == 0L) 1L else limitTime) * 100).toFloat(),
                        this,
                        position
                    )
                )
                // The change handler and the nested adapter both carry this row's position, so
                // they refer back to this group.
                val changeHandler = ChangeHandler(position, this, holder)
                val appInfoList = appGroup.apps as List<app.usage.ui.AppLimitationItem>
                val adapter = AppIconAdapter2(this,appInfoList, position,changeHandler)
                val recyclerView = holder.recyclerView
                recyclerView.adapter = adapter
                // With one app the title is its name; with four it is the first app's name
                // followed by apps_count_en filled with "4". An empty apps list makes first()
                // throw.
                val title = if (appInfoList.size == 1) appInfoList.first().appName else
                    (appInfoList.first().appName + String.format(activity.getString(R.string.apps_count_en), appInfoList.size.toString()))
                // The span count is the number of apps, capped at three per grid row.
                if (appInfoList.size >= 3) {
                    recyclerView.layoutManager = GridLayoutManager(context, 3)
                } else {
                    recyclerView.layoutManager = GridLayoutManager(context, appInfoList.size)
                }
                holder.emptyView.setOnClickListener(ProxyClickListener(holder, 0))
                itemView.setOnLongClickListener(SelectionLogListener(appInfoList))
                itemView.setOnClickListener(PermissionClickListener(this,appInfoList, appGroup,position, 0))
                holder.titleText.text = title
            }
        }
    }

    init {
        c_2.u(activity)
        // Half of the first value in c_2.b, read only after c_2.u(activity) has been called.
        columnWidth = c_2.b[0] / 2
    }
}
