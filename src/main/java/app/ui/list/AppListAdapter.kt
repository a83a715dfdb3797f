/*
 * Binds package names to toggle rows: each row shows the app's label, a switch checked when the
 * name is in UrlConstants.urlSet, and an icon requested on a background thread. onCreateViewHolder
 * stores the PackageManager from the parent's context, and onBindViewHolder then uses it to look
 * up the label.
 */
package app.ui.list

import com.w.appusage.R
import recycler.RecyclerAdapter
import recycler.ViewHolder
import android.content.pm.PackageManager
import android.view.LayoutInflater
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.task.CallbackObserver
import app.usage2.UrlConstants
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

class AppListAdapter(
    val packageNames: ArrayList<String>,
) : RecyclerAdapter<ViewHolder>() {
    /**
     * Null until the first onCreateViewHolder call; while it is null, the label lookup yields null
     * and the row shows the package name.
     */
    var packageManager: PackageManager? = null

    override fun getItemCount(): Int {
        return packageNames.size
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        val element = packageNames[position]
        val packageName = element as String
        when (holder) {
            is SwitchViewHolder -> {
                val context = holder.iconView.context
                val isEnabled = UrlConstants.urlSet.contains(packageName)
                // The old listener is detached before isChecked is set, so that setting the state
                // of a recycled row does not fire the listener left over from its previous
                // package.
                holder.switchView.setOnCheckedChangeListener(null)
                holder.switchView.isChecked = isEnabled
                holder.iconView.visibility = View.VISIBLE
                // A missing manager, an uninstalled package or a null application info all end as
                // null, and the elvis operator then falls back to the package name.
                val label = try {
                    packageManager?.getPackageInfo(packageName, 0)
                        ?.applicationInfo?.loadLabel(packageManager!!)
                } catch (e: PackageManager.NameNotFoundException) {
                    null
                } ?: packageName
                holder.labelView.text = label
                holder.switchView.setOnCheckedChangeListener(ToggleListener(0, packageName))
                // DelayedEmitter runs on RxJava's single background thread, and its result is
                // observed on the main thread by a CallbackObserver wrapping a BitmapCallback that
                // holds this holder.
                Observable.create(DelayedEmitter(packageName, 0))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(CallbackObserver(BitmapCallback(holder, 2), 3))
            }
        }
    }

    override fun onCreateViewHolder(parent: RecyclerView, viewType: Int): ViewHolder {
        packageManager = parent.context.packageManager
        val inflater = LayoutInflater.from(parent.context)
        val view = inflater.inflate(R.layout.package_app_item, parent, false)
        val holder = SwitchViewHolder(view)
        holder.switchView = view.findViewById(R.id.toggle)
        holder.labelView = view.findViewById(R.id.label)
        holder.iconView = view.findViewById(R.id.icon)
        return holder
    }

    /** The listed package names, under the name WebActivityChromeClient's empty-list check reads. */
    val items: List<String>
        get() = packageNames
}
