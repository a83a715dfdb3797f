/*
 * Builds one list whose row kind is fixed by the constructor that runs: a checkbox row per
 * AppLimitationItem, a coloured-divider row per AppLimitItem, or a three-text row per
 * LockPhoneInfo. onCreateViewHolder inflates the layout for that kind and fills the holder's view
 * fields. onBindViewHolder casts the item at the position and the holder to the matching types
 * before filling them, so the list contents must suit the kind. Rows without a cached icon load
 * one on a single background scheduler and receive the bitmap on the main thread through
 * BitmapCallback, which drops it if the row's tag has changed since.
 */
package app.ui.list

import recycler.RecyclerAdapter
import recycler.ViewHolder
import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import android.widget.ImageView
import androidx.appcompat.widget.AppCompatCheckBox
import androidx.recyclerview.widget.RecyclerView
import app.task.CallbackObserver
import app.task.TaskDispatcher
import app.traffic.LockPhoneInfo
import app.usage.ui.AppLimitItem
import app.usage.ui.AppLimitationItem
import app.usage2.DurationFormatter
import com.bumptech.glide.c_2
import com.w.appusage.R
import com.w.appusage.ui.CheckAppListActivity
import com.w.appusage.ui.SkipHealthAppListActivity
import compat.ColorCompat
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppListAdapter2 : RecyclerAdapter<ViewHolder> {

    // 0: checked apps, 1: skipped health apps, 2: lock phone periods
    val type: Int
    /**
     * Row data is kept by reference as passed in and is read by position only, so changes made by
     * the caller show up after the next notify.
     */
    @JvmField val items: ArrayList<*>
    @JvmField val activity: Activity

    constructor(activity: CheckAppListActivity, appInfoList: ArrayList<*>) : super() {
        type = 0
        this.activity = activity
        this.items = appInfoList
    }

    constructor(activity: SkipHealthAppListActivity, appInfoList: ArrayList<*>) : super() {
        type = 1
        this.activity = activity
        this.items = appInfoList
    }

    /**
     * Any Activity whose static type is neither CheckAppListActivity nor SkipHealthAppListActivity
     * ends up here as type 2; those two pick the more specific constructors above by Kotlin
     * overload resolution.
     */
    constructor(activity: Activity, lockPhoneList: ArrayList<*>) : super() {
        type = 2
        this.activity = activity
        this.items = lockPhoneList
    }

    override fun getItemCount(): Int {
        return this.items.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val itemView = holder.itemView
        when (this.type) {
            0 -> {
                // Every item in a type 0 list must be an AppLimitationItem, or this cast throws.
                val item = this.items.get(position) as AppLimitationItem
                // BitmapCallback compares against this tag, so an icon load started for this item
                // is ignored once the holder is rebound to another row.
                itemView.tag = item
                val context: Context = itemView.context
                when (holder) {
                    is CheckAppViewHolder -> {
                        itemView.setOnClickListener(ProxyClickListener(holder, 1))
                        // A neutral listener is attached before isChecked is set, so the listener
                        // left from the holder's previous row does not fire for this item; the
                        // real listener is attached only after the state is restored.
                        val listener = SettingSwitchListener(0)
                        val switchView = holder.checkBox
                        switchView.setOnCheckedChangeListener(listener)
                        switchView.isChecked = item.type == 1L
                        (switchView.parent as View).isEnabled = item.type != -1L
                        switchView.isEnabled = item.type != -1L
                        itemView.isEnabled = item.type != -1L
                        switchView.setOnCheckedChangeListener(AppCheckChangeListener(item, holder, this))
                        val iconView = holder.iconView
                        iconView.visibility = View.VISIBLE
                        holder.titleView.text = item.appName
                        val icon: Bitmap? = item.icon
                        if (icon == null) {
                            // Schedulers.single runs every such load on one shared thread, one
                            // after another, and the result is posted to the main thread.
                            Observable.create(TaskDispatcher(1, item))
                                .subscribeOn(Schedulers.single())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackObserver(BitmapCallback(holder, 1), 2))
                            // The image view is not set here; the bitmap arrives later through
                            // BitmapCallback with kind 1.
                            return
                        }
                        iconView.setImageBitmap(icon)
                    }
                }
            }
            1 -> {
                val item = this.items.get(position) as AppLimitItem
                itemView.tag = item
                val context: Context = itemView.context
                when (holder) {
                    is InfoViewHolder -> {
                        // The click listener goes on the divider view, not on the whole row, and
                        // carries the position.
                        val listener = PermissionClickListener(item, context, this, position, 1)
                        val divider = holder.divider
                        divider.setOnClickListener(listener)
                        // The cast holds because type 1 is only set by the
                        // SkipHealthAppListActivity constructor; type 1 items get the gallery_left
                        // colour and every other type gets grey.
                        divider.setBackgroundColor(ColorCompat.getColor(this.activity as SkipHealthAppListActivity, if (item.type == 1L) R.color.gallery_left else R.color.grey))
                        val iconView = holder.iconView
                        iconView.visibility = View.VISIBLE
                        holder.titleView.text = item.appName
                        // This layout's summary line is not used for this kind, so it is hidden.
                        holder.valueView.visibility = View.GONE
                        val icon: Bitmap? = item.icon
                        if (icon == null) {
                            Observable.create(TaskDispatcher(3, item))
                                .subscribeOn(Schedulers.single())
                                .observeOn(AndroidSchedulers.mainThread())
                                .subscribe(CallbackObserver(BitmapCallback(holder, 3), 5))
                            return
                        }
                        iconView.setImageBitmap(icon)
                    }
                }
            }
            else -> {
                val item = this.items.get(position) as LockPhoneInfo
                val context: Context = itemView.context
                when (holder) {
                    is TextTripleViewHolder -> {
                        itemView.setOnClickListener(OverlayClickListener(1))
                        val dayNames = context.resources.getStringArray(R.array.days_of_week_array)
                        val firstText = holder.firstView
                        firstText.text = ""
                        // weekDays holds day indexes separated by semicolons, each used as an
                        // index into days_of_week_array; "1;3" gives a leading space plus entries
                        // 1 and 3. An empty string splits to one empty part, and toInt then
                        // throws.
                        item.weekDays.split(";").forEach() { day ->
                            firstText.text = "${firstText.text} ${dayNames[day.toInt()]}"
                        }
                        val timeRange = "${item.startTime} - ${item.endTime}"
                        holder.secondView.text = timeRange
                        // The start and end times go through c_2.n, and the result is formatted as
                        // a duration in parentheses.
                        val duration = "(${DurationFormatter.formatDuration(this.activity, c_2.n(item.startTime, item.endTime))})"
                        holder.thirdView.text = duration
                        itemView.setOnClickListener(ActionClickListener(0, this, item))
                        // A long click passes the position and item, so the listener can act on
                        // this exact row.
                        itemView.setOnLongClickListener(DataLongClickListener(position, this, item))
                    }
                }
            }
        }
    }

    /**
     * viewType is ignored; the layout and holder class depend only on the adapter's type, which
     * matches the casts in onBindViewHolder.
     */
    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        when (this.type) {
            0 -> {
                parent.context.packageManager
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_2, parent, false)
                val holder = CheckAppViewHolder(view)
                holder.titleView = view.findViewById<View>(R.id.item_title) as TextView
                holder.iconView = view.findViewById<View>(R.id.item_icon) as ImageView
                holder.checkBox = view.findViewById<View>(R.id.item_checkbox) as AppCompatCheckBox
                return holder
            }
            1 -> {
                parent.context.packageManager
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_7, parent, false)
                val holder = InfoViewHolder(view)
                holder.titleView =  view.findViewById<View>(R.id.item_title) as TextView
                holder.valueView = view.findViewById<View>(R.id.item_summary) as TextView
                holder.iconView = view.findViewById<View>(R.id.item_icon) as ImageView
                holder.divider =  view.findViewById<View>(R.id.item_divider)
                return holder
            }
            else -> {
                parent.context.packageManager
                val view = LayoutInflater.from(parent.context).inflate(R.layout.list_item_3, parent, false)
                val holder = TextTripleViewHolder(view)
                holder.firstView = view.findViewById<View>(R.id.item_time) as TextView
                holder.secondView = view.findViewById<View>(R.id.item_time_quantum) as TextView
                holder.thirdView = view.findViewById<View>(R.id.item_length_of_time) as TextView
                return holder
            }
        }
    }


}
