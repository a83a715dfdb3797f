/*
 * Read-only list that stores no values itself: size and every get go to DayRangeList, and each
 * element is cast to Long as it is read.
 */
package util

import app.usage2.DayRangeList

/**
 * Timestamps one day apart going backwards from startMillis (index 0 is startMillis itself), read
 * from the tree's DayRangeList as Longs.
 */
class DayList(startMillis: Long) : AbstractList<Long>() {
    private val days = DayRangeList(startMillis)

    override val size: Int
        get() = days.size

    override fun get(index: Int): Long = days.get(index) as Long
}
