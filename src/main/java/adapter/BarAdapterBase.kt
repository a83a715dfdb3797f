package adapter

import recycler.RecyclerAdapter
import recycler.ViewHolder

/**
 * Base of the ranked bar lists (week, month, year, unlocks): while collapsed a list shows only
 * its first [maxVisible] rows.
 */
abstract class BarAdapterBase : RecyclerAdapter<ViewHolder>() {

    /** Rows shown while collapsed; the fragments set it from WeekDataActivity.maxDays (7 or 10). */
    @JvmField var maxDays: Int = 7

    /** Rows shown while a list is collapsed. */
    open val maxVisible: Int
        get() = maxDays
}
