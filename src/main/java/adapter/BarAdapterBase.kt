package adapter

import recycler.RecyclerAdapter
import recycler.ViewHolder

/**
 * Base of the ranked bar lists (week, month, year, unlocks): while collapsed a list shows only
 * its first [maxVisible] rows.
 */
abstract class BarAdapterBase : RecyclerAdapter<ViewHolder>() {

    /** Rows shown while a list is collapsed. */
    val maxVisible: Int = 5
}
