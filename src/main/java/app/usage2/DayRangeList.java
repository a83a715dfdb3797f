/*
 * A fixed-size virtual list of timestamps that steps back one day per index from a start time,
 * computing each entry on demand instead of storing it.
 */
package app.usage2;

import collection.FixedSizeList;

public final class DayRangeList extends FixedSizeList {

    public final long startMillis;
    public final int size;

    public DayRangeList(long startMillis) {
        this.startMillis = startMillis;
        // 36,501 entries: one hundred 365-day years plus one.
        this.size = 100 * 365 + 1;
    }

    @Override
    public final int getSize() {
        return this.size;
    }

    @Override
    public final boolean contains(Object value) {
        // Only Long arguments can be found; an Integer of the same value returns false.
        return !(value instanceof Long) ? false : super.contains(((Number) value).longValue());
    }

    /** Days counted backwards from the start time. */
    @Override
    public final Long get(int index) {
        // With start 1,000,000,000 and index 2 this gives 1,000,000,000 - 172,800,000 =
        // 827,200,000; the long literal keeps the product from overflowing int.
        return this.startMillis - index * 86400000L;
    }

    @Override
    public final int indexOf(Object value) {
        return !(value instanceof Long) ? -1 : super.indexOf(((Number) value).longValue());
    }

    @Override
    public final int lastIndexOf(Object value) {
        return !(value instanceof Long) ? -1 : super.lastIndexOf(((Number) value).longValue());
    }
}
