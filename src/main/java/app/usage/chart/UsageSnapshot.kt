/*
 * Decouples TimeGridBinder from the fragment: the binder makes these calls, and a Views pair holds
 * the RecyclerView and TextView it updates.
 */
package app.usage.chart

import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView

/**
 * What TimeGridBinder shows a selected five-minute cell on: strings, the list of that cell's apps,
 * the text line for the cell's time span, and a hook run after each selection.
 */
interface UsageSnapshot {
    fun getString(resId: Int): String

    val binding: Views

    fun scheduleRefresh()

    class Views(@JvmField val recyclerView: RecyclerView, @JvmField val timeText: TextView)
}
