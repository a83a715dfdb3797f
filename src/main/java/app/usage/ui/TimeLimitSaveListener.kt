/*
 * Saves a weekday-and-time limit from the limit dialog when its button is pressed. The checked day
 * boxes become a semicolon list of weekday codes. That list is checked against every other entry
 * in limitTimes, and the first clash shows a toast and stops the save. Otherwise the values go
 * into a new entry appended to limitTimes or are copied onto editingItem, and the group list and
 * its empty view are refreshed.
 */
package app.usage.ui

import android.app.Activity
import android.content.DialogInterface
import android.text.TextUtils
import android.view.ViewGroup
import android.widget.CheckBox
import android.widget.LinearLayout
import android.widget.TimePicker
import androidx.recyclerview.widget.RecyclerView
import app.compat.CompatHelper
import app.dialog.AppLimitDialogs
import com.w.appusage.databinding.DialogRecyclerViewBinding
import com.w.appusage.databinding.DialogLimitTimeBinding
import com.w.appusage.R
import kotlin.jvm.internal.Ref
import text.StringUtils
import strings.TextNormalizer
import java.util.ArrayList

class TimeLimitSaveListener(val binding: DialogLimitTimeBinding, val activity: Activity,
                            val limitTimes:ArrayList<AppLimitationTime>, val editItemTimeInfo: AppLimitationTime,
                            val setTime: Ref.LongRef, val fallbackSetter: AppLimitationItem?,
                            val editingItem: AppLimitationTime?, val dialogLimitAppGroupBinding: DialogRecyclerViewBinding,
                            val editIndex: Int) :
    DialogInterface.OnClickListener {
    override fun onClick(dialogInterface: DialogInterface, i: Int) {
        (binding.timePicker as TimePicker).clearFocus()
        var timeViewText = ""
        val container: ViewGroup = binding.daysContainer as LinearLayout
        run {
            val size = container.childCount
            for (index in 0 until size) {
                val checkBox = container.getChildAt(index) as CheckBox
                if (checkBox.isChecked) {
                    // Each checked box adds its tag and a separator, so boxes tagged 1 and 3 give
                    // "1;3;".
                    timeViewText = timeViewText + checkBox.tag + ";"
                }
            }
        }

        var weekCodes = TextNormalizer.normalize(timeViewText)
        if (TextUtils.isEmpty(weekCodes)) {
            // No day checked means every day, codes 0 through 6.
            weekCodes = "0;1;2;3;4;5;6"
        }

        val parts = weekCodes.split(*arrayOf(";"))
        val weekText = activity.resources.getStringArray(R.array.week_days)
        var index = 0
        for (tw in limitTimes) {
            // index only advances when editingItem is non-null, the one case where it is compared,
            // so the entry at editIndex is skipped as itself.
            val editMode = editingItem != null && editIndex == index++
            if (!editMode) {
                // Reject weekdays that another limit entry already covers
                var conflictIndex: Int? = null
                for (code in parts) {
                    if (TextUtils.isEmpty(tw.week)) {
                        // An entry with no week set counts as covering all days, so the first
                        // selected code is reported.
                        conflictIndex = code.toInt()
                        break
                    }
                    val week = tw.week
                    if (week != null && StringUtils.matches(week, code)) {
                        conflictIndex = code.toInt()
                        break
                    }
                }
                conflictIndex?.let {
                    // The code doubles as an index into week_days, so code 2 names the third
                    // listed day; return leaves everything unsaved.
                    CompatHelper.showShortToast(activity.getString(R.string.time_limiting_tips_6) + " " + weekText[it])
                    return
                }
            }
        }
        editItemTimeInfo.week = weekCodes
        editItemTimeInfo.time = setTime.element
        val time = editItemTimeInfo.time
        if (fallbackSetter != null && time <= 0) {
            // Only when fallbackSetter is present, a zero or negative time becomes 300.
            editItemTimeInfo.time = 60L * 5
        }
        if (editingItem == null) {
            limitTimes.add(editItemTimeInfo)
        } else {
            // Edits are copied field by field onto the existing object, so the list keeps the same
            // instance.
            editingItem.timeRanges = editItemTimeInfo.timeRanges
            editingItem.week = editItemTimeInfo.week
            editingItem.time = editItemTimeInfo.time
        }
        val recyclerView = dialogLimitAppGroupBinding.recyclerView as RecyclerView?
        recyclerView?.let { dv ->
            val adapter = dv.adapter
            adapter?.notifyDataSetChanged()
        }
        AppLimitDialogs.updateEmptyView(dialogLimitAppGroupBinding)
    }
}
