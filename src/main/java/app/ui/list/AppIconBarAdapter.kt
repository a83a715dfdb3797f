/*
 * Renders each UnlockAppInfo of a WeekUnlockInfo as one item_chart_bar row with name, count label,
 * icon and a colored bar. Bar widths are scaled against the first list entry after the constructor
 * shrinks barWidth once. While isCollapsed is true and entries exceed the base class's maxVisible,
 * only maxVisible rows are reported, and a change shows only once the adapter is notified. Missing
 * icons are loaded off the main thread and cached on the entry.
 */
package app.ui.list

import recycler.ViewHolder
import android.view.LayoutInflater
import android.view.View
import androidx.fragment.app.FragmentActivity
import androidx.recyclerview.widget.RecyclerView
import app.task.CallbackObserver
import app.task.TaskDispatcher
import app.usage.chart.UnlockAppInfo
import app.usage.chart.WeekUnlockInfo
import app.usage2.AppUsageUtils
import app.wallpaper.WallpaperHelper
import com.w.appusage.R
import adapter.BarAdapterBase
import compat.ColorCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

open class AppIconBarAdapter(
    @JvmField val context: FragmentActivity,
    private val weekInfoData: WeekUnlockInfo,
    private var barWidth: Float
) : BarAdapterBase() {
    
    @JvmField var isCollapsed: Boolean = true
    @JvmField val clickListener: (Any) -> Unit = {}
    
    init {
        // Runs once per adapter, so rebinds never repeat the 200dp cut; the remainder is the width
        // the first entry's bar gets.
        barWidth -= com.bumptech.glide.ImageLoader.dpToPx(200)
    }
    
    override fun getItemCount(): Int {
        val totalItems = weekInfoData.appList.size
        // Only maxVisible rows show while isCollapsed is true and the list is longer than that.
        return if (isCollapsed && hasOverflow()) maxVisible else totalItems
    }
    
    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        if (holder !is AppIconViewHolder) return
        
        val appInfo = weekInfoData.appList[position] as UnlockAppInfo
        holder.nameView.text = appInfo.appName
        
        val unlockText = "${appInfo.times}${context.getString(R.string.counts)}"
        holder.percentView.text = unlockText
        
        val iconDrawable = appInfo.icon
        if (iconDrawable == null) {
            // Only for entries without an icon: the load runs on RxJava's single shared background
            // thread, and the result comes back on the main thread, where it is cached on appInfo
            // so later binds skip the load.
            Observable.create(TaskDispatcher(8, this))
                .subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(CallbackObserver { drawable: android.graphics.drawable.Drawable ->
                    appInfo.icon = drawable
                    holder.iconView.setImageDrawable(drawable)
                })
        }
        
        val color = appInfo.color ?: run {
            ColorCompat.getColor(WallpaperHelper.getAppInstance(), R.color.default_highlight_color)
        }
        
        val textColor = color
        AppUsageUtils.setTextBackgroundColor(holder.barView, textColor)
        
        // The first entry is the reference maximum. Example: barWidth 600 after the cut, first
        // entry 30 times, this entry 10 gives 600 / 30 * 10 = 200 px.
        val maxTimes = (weekInfoData.appList[0] as UnlockAppInfo).times
        val width = (barWidth / maxTimes * appInfo.times).toInt()
        holder.barView.width = width
        
        // Delivery is posted to the main thread, so this runs before any icon callback; with no
        // cached icon it clears the recycled image until the load arrives.
        holder.iconView.setImageDrawable(iconDrawable)
        holder.itemView.setOnClickListener(ViewClickHandler(0, this))
        
        // itemCount already reflects collapsing, so when collapsed the divider is hidden under row
        // maxVisible - 1.
        holder.rootView.visibility = if (position == itemCount - 1) View.INVISIBLE else View.VISIBLE
    }
    
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context).inflate(R.layout.item_chart_bar, parent, false)
        val holder = AppIconViewHolder(view)
        holder.iconView = view.findViewById(R.id.icon)
        holder.nameView = view.findViewById(R.id.title)
        holder.barView = view.findViewById(R.id.bar)
        holder.percentView = view.findViewById(R.id.time)
        holder.rootView = view.findViewById(R.id.divider)
        return holder
    }
    
    fun hasOverflow(): Boolean = weekInfoData.appList.size > maxVisible
}
