/*
 * Builds bar rows for each AppLauncherInfoData of a WeekLauncherInInfoData, showing name, count
 * label, icon and a bar scaled against the first entry's times. Each row's itemView.tag holds its
 * entry, which guards asynchronous icon delivery against recycled holders. Clicks pass that entry
 * to onItemClick. The row count is capped at maxVisible while isCollapsed is true and the data
 * overflows.
 */
package app.ui.list

import recycler.ViewHolder
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.task.CallbackObserver
import app.task.TaskDispatcher
import app.usage.chart.AppLauncherInfoData
import app.usage.chart.WeekLauncherInInfoData
import app.usage2.AppUsageUtils
import app.wallpaper.WallpaperHelper
import com.w.appusage.R
import adapter.BarAdapterBase
import compat.ColorCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class MonthBarAdapter(
    @JvmField val context: FragmentActivity,
    private val weekInfoData: WeekLauncherInInfoData,
    weekAllTimeList: ArrayList<Int>,
    private var barWidth: Float
) : BarAdapterBase() {
    
    @JvmField var isCollapsed: Boolean = true
    /**
     * Replaceable by the caller; it receives the row's AppLauncherInfoData, and the default does
     * nothing.
     */
    @JvmField var onItemClick: (Any) -> Unit = {}
    
    init {
        barWidth -= com.bumptech.glide.ImageLoader.dpToPx(200)
    }
    
    override fun getItemCount(): Int {
        val totalItems = weekInfoData.appList.size
        // Only maxVisible rows show while isCollapsed is true and the data exceeds maxVisible.
        // Otherwise every entry shows.
        return if (isCollapsed && hasOverflow()) maxVisible else totalItems
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder !is MonthBarViewHolder) return
        
        val appInfo = weekInfoData.appList[position] as AppLauncherInfoData
        holder.titleView.text = appInfo.appName
        // Set before the icon load starts so the callback can compare the tag with its own entry.
        holder.itemView.tag = appInfo
        
        val countsText = "${appInfo.times}${context.getString(R.string.counts)}"
        holder.timeView.text = countsText
        
        if (appInfo.icon == null) {
            // The returned palette supplies the bitmap, which is cached on appInfo so later binds
            // use it directly.
            Observable.create(TaskDispatcher(6, appInfo))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver { palette: app.util.PaletteItem ->
                    appInfo.icon = palette.iconBitmap
                    // The holder may have been recycled for another entry before the load
                    // finished; the bitmap is still cached on appInfo for that entry's next bind.
                    if (holder.itemView.tag === appInfo) {
                        holder.iconView.setImageBitmap(palette.iconBitmap)
                    }
                })
        }
        
        val color = appInfo.color ?: run {
            ColorCompat.getColor(WallpaperHelper.getAppInstance(), R.color.default_highlight_color)
        }
        
        val textColor = color
        AppUsageUtils.setTextBackgroundColor(holder.barView, textColor)
        
        val maxTimes = (weekInfoData.appList[0] as AppLauncherInfoData).times
        // Example: barWidth 600, first entry 40 times, this entry 10 gives 600 / 40 * 10 = 150 px.
        val width = (barWidth / maxTimes * appInfo.times).toInt()
        holder.barView.width = width
        
        // With no cached icon this clears the image; the load result arrives later on the main
        // thread.
        holder.iconView.setImageBitmap(appInfo.icon)
        holder.itemView.setOnClickListener { onItemClick(appInfo) }
        
        // Uses the collapsed count, so the last row on screen has no divider.
        holder.divider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }
    
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_bar, parent, false)
        val holder = MonthBarViewHolder(view)
        holder.iconView = view.findViewById(R.id.icon)
        holder.titleView = view.findViewById(R.id.title)
        holder.barView = view.findViewById(R.id.bar)
        holder.timeView = view.findViewById(R.id.time)
        holder.divider = view.findViewById(R.id.divider)
        return holder
    }
    
    fun hasOverflow(): Boolean = weekInfoData.appList.size > maxVisible
}
