package model

/**
 * One usage session as the export reads it: the app's package, its events in order and its
 * duration (ms).
 */
interface SessionRecord {
    val packageName: String?
    val events: List<EventLike>?
    val duration: Long
}
