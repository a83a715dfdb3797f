/*
 * Shows one icon row per package name in appList. Each bind starts an Observable built from
 * DelayedEmitter on the single scheduler and delivers its result on the main thread to
 * UiCallback(0, h), so the icon fills in after the row is bound.
 */
package app.ui.list

import android.content.Context
import android.view.LayoutInflater
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import app.recycler.RecyclerAdapter
import app.recycler.ViewHolder
import app.task.CallbackObserver
import com.bumptech.glide.c_2
import com.w.appusage.R
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppIconAdapter(context: Context, val appList: ArrayList<*>) :
    RecyclerAdapter<ViewHolder>() {

    init {
        c_2.p(180)
    }

    override fun getItemCount(): Int = appList.size

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val h = holder as IconViewHolder
        // Each element of appList is cast to String, so a list holding any other type throws when
        // that row binds.
        val packageName = appList[position] as String
        val source = Observable.create(DelayedEmitter(packageName, 1))
            .subscribeOn(Schedulers.single())
            .observeOn(AndroidSchedulers.mainThread())
        val onLoaded = UiCallback(0, h)
        source.subscribe(CallbackObserver(onLoaded, 7))
        val listener = SettingClickListener(2)
        h.itemView.setOnClickListener(listener)
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        val inflater = LayoutInflater.from(parent.context)
        val itemView = inflater.inflate(R.layout.item_app_icon, parent, false)
        val viewHolder = IconViewHolder(itemView)
        // The icon view is looked up once per holder here, and each bind reuses it.
        viewHolder.iconView = itemView.findViewById<ImageView>(R.id.iv_icon)
        return viewHolder
    }
}
