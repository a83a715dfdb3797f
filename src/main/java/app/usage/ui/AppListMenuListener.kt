/*
 * Handles the limit list's popup menu by item id; other ids do nothing, and every click returns
 * false.
 */
package app.usage.ui

import android.view.MenuItem
import android.view.View
import androidx.appcompat.widget.PopupMenu
import com.w.appusage.R
import com.w.appusage.ui.CheckAppListActivity
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.schedulers.Schedulers

/**
 * The limit list's popup menu: "select all" switches the list between apps with a launcher entry
 * and every installed app (the list is cleared and loaded again), "refresh" loads it again.
 */
class AppListMenuListener(val kind: Int, val activity: CheckAppListActivity, val anchor: View?) :
    PopupMenu.OnMenuItemClickListener {

    override fun onMenuItemClick(item: MenuItem): Boolean {
        when (item.itemId) {
            // AppListCallback kind 4 runs on a single background thread, then loadApps runs on the
            // main thread; on an error the stack trace is printed and loadApps is skipped.
            R.id.menu_select_all ->
                Observable.create(AppListCallback(activity, 4))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe({ activity.loadApps() }, { it.printStackTrace() })
            // Refresh reloads at once, with no background step.
            R.id.force_refresh -> activity.loadApps()
        }
        return false
    }
}
