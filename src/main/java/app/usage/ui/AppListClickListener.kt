/*
 * Routes every click on the app-list screen by the action code fixed at construction. Code 0 goes
 * back and 1 opens the confirm dialog with no listener. Code 2 clears the search and then opens
 * the app selection dialog, or the confirm dialog when overlay permission is missing. Any other
 * code toggles select-all. The select-all state lives in the tag of selectAllText, and each item's
 * time field serves as its selection flag.
 */
package app.usage.ui

import android.os.Build
import android.provider.Settings
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.dialog.AppLimitDialogs
import com.w.appusage.R
import com.w.appusage.ui.CheckAppListActivity

class AppListClickListener(val activity: CheckAppListActivity, val action: Int) :
    View.OnClickListener {
    override fun onClick(view: View) {
        when (action) {
            0 -> activity.onBackPressed()
            1 -> activity.showConfirmDialog(null)
            2 -> {
                // Clear the search text
                try {
                    // Looks up the SearchView's inner text field by its id; a missing view or
                    // failed cast is caught and printed, so the dialog below still opens.
                    val autoCompleteTextView =
                        activity.getSearchView().findViewById<View>(R.id.search_src_text)
                    (autoCompleteTextView as SearchView.SearchAutoComplete).setText(null)
                } catch (e12: Exception) {
                    e12.printStackTrace()
                }
                val searchView = activity.getSearchView()
                // Overlay permission only needs a runtime check from API 23 on; below that it is
                // granted at install, so the selection dialog opens directly.
                if (Build.VERSION.SDK_INT < 23 || Settings.canDrawOverlays(activity)) {
                    AppLimitDialogs.showAppSelectDialog(
                        activity, activity.allItems!!, activity.adapter, false,
                        SearchCallback(searchView, 1)
                    )
                } else {
                    activity.showConfirmDialog(MultiClickListener(0, activity, searchView))
                }
            }
            else -> {
                val arrayList = activity.allItems
                // A tag of true means everything is selected, so this click clears; an unset tag
                // (null) compares as false, so the first click selects all.
                val booleanValue = (activity.binding.selectAllText as TextView).getTag() == true
                if (booleanValue) {
                    (activity.binding.selectAllText as TextView).setText(activity.getString(R.string.select_all_text))
                    (activity.binding.selectAllText as TextView).setTag(false)
                    // Items whose time is -1 are left alone by both branches; every other item
                    // gets 0 here and 1 in the select branch.
                    for (next in arrayList!!) {
                        if (next.time != -1L) {
                            next.time = 0
                        }
                    }
                } else {
                    (activity.binding.selectAllText as TextView).setText(activity.getString(R.string.cancel))
                    (activity.binding.selectAllText as TextView).setTag(true)
                    for (next2 in arrayList!!) {
                        if (next2.time != -1L) {
                            next2.time = 1
                        }
                    }
                }
                // The count is refreshed first, then every row is redrawn, because any row's flag
                // may have changed.
                activity.updateCountText()
                if (activity.binding.recyclerView != null) {
                    val adapter = (activity.binding.recyclerView as RecyclerView).adapter
                    adapter?.notifyDataSetChanged()
                }
            }
        }
    }

}
