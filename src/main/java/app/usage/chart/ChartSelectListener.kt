package app.usage.chart

import android.content.Context
import androidx.fragment.app.Fragment
import com.w.appusage.view.TextWarpSwitcher
import com.w.appusage.R

/**
 * Selection listener of the week bar charts (notifications: kind 2, unlocks: kind 3). A tapped
 * bar shows its day ("MM/dd" from [days]) in the day switcher; clearing the selection shows the
 * number of days again. Both calls are then handed to [listener], which updates the list.
 */
class ChartSelectListener(
    val fragment: Fragment,
    val days: List<String>,
    val listener: R2.d_2,
    val kind: Int
) : R2.d_2 {

    private fun daySwitcher(): TextWarpSwitcher? {
        val binding = when (kind) {
            2 -> (fragment as WeekAppFragment).binding
            else -> (fragment as UnlockHourlyFragment).binding
        }
        return binding?.daySwitcher as TextWarpSwitcher?
    }

    override fun h(entry: M2.l_2?, highlight: O2.c_2?) {
        val index = entry?.b()?.toInt() ?: 0
        if (index in days.indices) {
            daySwitcher()?.setText(index, days[index])
        }
        listener.h(entry, highlight)
    }

    override fun g() {
        val context: Context? = fragment.context
        if (context != null) {
            daySwitcher()?.setText(-2, days.size.toString() + context.getString(R.string.day))
        }
        listener.g()
    }
}
