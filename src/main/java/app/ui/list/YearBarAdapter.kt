/*
 * Shows each NotifyAppInfo of a WeekNotifyInfo as a bar row with name, count label, icon and a bar
 * scaled against the first entry's times. Icons missing from an entry are fetched on a background
 * scheduler and delivered to the main thread. There the itemView tag decides whether the holder
 * still shows that entry. While isCollapsed is true and entries exceed maxVisible, only maxVisible
 * rows are reported.
 */
package app.ui.list

import recycler.ViewHolder
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.task.CallbackObserver
import app.task.TaskDispatcher
import app.usage.chart.NotifyAppInfo
import app.usage.chart.WeekNotifyInfo
import app.usage2.AppUsageUtils
import app.wallpaper.WallpaperHelper
import com.w.appusage.R
import adapter.BarAdapterBase
import compat.ColorCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class YearBarAdapter(
    @JvmField val context: FragmentActivity,
    private val weekInfoData: WeekNotifyInfo,
    weekAllTimeList: ArrayList<Int>,
    private var barWidth: Float
) : BarAdapterBase() {
    
    @JvmField var isCollapsed: Boolean = true
    /**
     * Set by the caller to receive the clicked NotifyAppInfo; the default ignores clicks.
     */
    @JvmField var onItemClick: (Any) -> Unit = {}
    
    init {
        barWidth -= com.bumptech.glide.ImageLoader.dpToPx(200)
    }
    
    override fun getItemCount(): Int {
        val totalItems = weekInfoData.appList.size
        // The list is capped at maxVisible only while isCollapsed is true and there are more
        // entries than that.
        return if (isCollapsed && hasOverflow()) maxVisible else totalItems
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder !is YearBarViewHolder) return
        
        val appInfo = weekInfoData.appList[position] as NotifyAppInfo
        holder.titleView.text = appInfo.appName
        
        val countsText = "${appInfo.times}${context.getString(R.string.counts)}"
        holder.timeView.text = countsText
        
        // Must be set before the subscription so the later callback can compare the tag with its
        // own entry.
        holder.itemView.tag = appInfo
        if (appInfo.icon == null) {
            // The palette result's bitmap is cached on appInfo, so this load happens only while
            // the entry has no icon.
            Observable.create(TaskDispatcher(7, appInfo))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver { palette: app.util.PaletteItem ->
                    appInfo.icon = palette.iconBitmap
                    // A holder recycled for another entry in the meantime is left untouched.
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
        
        val maxTimes = (weekInfoData.appList[0] as NotifyAppInfo).times
        // Example: barWidth 500, first entry 25 times, this entry 5 gives 500 / 25 * 5 = 100 px.
        val width = (barWidth / maxTimes * appInfo.times).toInt()
        holder.barView.width = width
        
        // Clears the image when nothing is cached; the icon callback is posted to the main thread
        // and runs after this bind.
        holder.iconView.setImageBitmap(appInfo.icon)
        holder.itemView.setOnClickListener { onItemClick(appInfo) }
        
        // itemCount includes collapsing, so the last shown row gets no divider.
        holder.divider.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }
    
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_bar, parent, false)
        val holder = YearBarViewHolder(view)
        holder.iconView = view.findViewById(R.id.icon)
        holder.titleView = view.findViewById(R.id.title)
        holder.barView = view.findViewById(R.id.bar)
        holder.timeView = view.findViewById(R.id.time)
        holder.divider = view.findViewById(R.id.divider)
        return holder
    }
    
    fun hasOverflow(): Boolean = weekInfoData.appList.size > maxVisible
}
