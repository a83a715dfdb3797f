package model

/**
 * One app's usage record as the export reads it: its package, foreground time (ms) and launch count.
 * The session store's usage records implement it.
 */
interface RecordLike {
    fun packageName(): String
    val time: Long
    val count: Int
}
