/*
 * Lists each AppInfoData of a WeekInfoData as a bar row showing name, formatted duration, icon and
 * a bar scaled against the first entry's time. The collapsed row limit comes from option through
 * the maxVisible override. Changing option therefore changes both hasOverflow and getItemCount.
 * Each row's tag holds its entry, so asynchronous icon loads only update a holder still bound to
 * it, and clicks pass the entry to onItemClick.
 */
package app.ui.list

import recycler.ViewHolder
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.task.CallbackObserver
import app.task.TaskDispatcher
import app.usage.chart.AppInfoData
import app.usage.chart.WeekInfoData
import app.usage2.AppUsageUtils
import app.wallpaper.WallpaperHelper
import com.w.appusage.R
import adapter.BarAdapterBase
import compat.ColorCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class WeekBarAdapter(
    @JvmField val context: FragmentActivity,
    val weekInfoData: WeekInfoData,
    weekAllTimeList: ArrayList<Int>,
    private var barWidth: Int
) : BarAdapterBase() {
    
    @JvmField var isCollapsed: Boolean = true
    @JvmField var onItemClick: (Any) -> Unit = {}

    /** Rows shown while collapsed, as WeekDataFragment sets it (WeekDataActivity.maxDays). */
    @JvmField var option: Int = 7

    /**
     * Read on every call, so a new option takes effect on the next count without rebuilding the
     * adapter.
     */
    override val maxVisible: Int
        get() = option
    
    init {
        // Applied once at construction; the remainder is the full bar width for the first entry.
        barWidth -= com.bumptech.glide.ImageLoader.dpToPx(200)
    }
    
    override fun getItemCount(): Int {
        val dataCount = weekInfoData.appList.size
        // The list is capped at maxVisible only while isCollapsed is true and the data holds more
        // than maxVisible entries.
        return if (!isCollapsed || !hasOverflow()) dataCount else maxVisible
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        AppUsageUtils.logDebug(this, "postion $position")
        if (holder !is WeekBarViewHolder) return
        
        val appInfo = weekInfoData.appList[position] as AppInfoData
        holder.itemView.tag = appInfo
        holder.titleView.text = appInfo.appName
        
        // The value is treated as seconds. Example: 3725 gives 1 hour 2 minutes with leftover
        // seconds dropped, 90000 gives 25 hours 0 minutes, and anything under 60 shows the
        // under-a-minute string.
        val totalTime = appInfo.time.toInt()
        val minutes = totalTime / 60 % 60
        val hours = totalTime / 3600
        
        val timeText = if (hours == 0 && minutes == 0) {
            context.getString(R.string.duration_under_minute)
        } else {
            "${hours}${context.getString(R.string.unit_hour)}${minutes}${context.getString(R.string.duration_min)}"
        }
        holder.timeView.text = timeText
        
        if (appInfo.icon == null) {
            // The loaded AppInfoData supplies the icon, which is cached on the bound entry so
            // later binds skip the load.
            Observable.create(TaskDispatcher(5, appInfo))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver { loaded: AppInfoData ->
                    appInfo.icon = loaded.icon
                    // Skips the view update if the holder was rebound to another entry in the
                    // meantime.
                    if (holder.itemView.tag === appInfo) {
                        holder.iconView.setImageBitmap(loaded.icon)
                    }
                })
        }
        
        val color = appInfo.color ?: run {
            ColorCompat.getColor(WallpaperHelper.getAppInstance(), R.color.default_highlight_color)
        }
        
        val textColor = color
        AppUsageUtils.setTextBackgroundColor(holder.barView, textColor)
        
        val maxTime = (weekInfoData.appList[0] as AppInfoData).time
        // The first entry's time is the reference that gets the full barWidth.
        val width = (barWidth / maxTime * appInfo.time).toInt()
        holder.barView.width = width
        
        // With no cached icon this clears the image until the callback, which runs later on the
        // main thread, sets it.
        holder.iconView.setImageBitmap(appInfo.icon)
        holder.itemView.setOnClickListener { onItemClick(appInfo) }
        
        // Hidden under the last row counted by getItemCount, which may be the option-th row when
        // collapsed.
        holder.divider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }
    
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_bar, parent, false)
        val holder = WeekBarViewHolder(view)
        holder.iconView = view.findViewById(R.id.icon)
        holder.titleView = view.findViewById(R.id.title)
        holder.barView = view.findViewById(R.id.bar)
        holder.timeView = view.findViewById(R.id.time)
        holder.divider = view.findViewById(R.id.divider)
        return holder
    }
    
    fun hasOverflow(): Boolean = weekInfoData.appList.size > maxVisible
}
