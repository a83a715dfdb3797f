/*
 * Builds the chart's selection listener by delegating every ChartValueListener call to a
 * TimeGridBinder, which reads the fragment through a FragmentSnapshot adapter.
 */
package app.usage.chart

import chart.listener.ChartValueListener

/**
 * The day usage chart's selection listener: a TimeGridBinder over the fragment, whose selected
 * cell's apps go into items (the app icon list under the chart) and whose time span goes into the
 * "used" text line; each selection gives a short tap vibration.
 */
class LambdaBase(fragment: DayUsageFragment, items: ArrayList<Any?>) :
    ChartValueListener by TimeGridBinder(FragmentSnapshot(fragment), @Suppress("UNCHECKED_CAST") (items as ArrayList<Any>)) {

    private class FragmentSnapshot(val fragment: DayUsageFragment) : UsageSnapshot {
        override fun getString(resId: Int): String = fragment.getString(resId)

        /**
         * Read fresh on each access and asserted non-null with !!, so it throws if used after the
         * fragment's binding is cleared.
         */
        override val binding: UsageSnapshot.Views
            get() = UsageSnapshot.Views(fragment.binding!!.appIconList, fragment.binding!!.usedText)

        /**
         * The refresh hook only vibrates.
         */
        override fun scheduleRefresh() {
            DayUsageFragment.vibrate(fragment)
        }
    }
}
