package model

/**
 * One usage event as the export reads it: the app's package and when it happened (ms).
 * The session store's event records implement it.
 */
interface EventLike {
    val packageName: String?
    val timestamp: Long
}
