package U4;

import java.util.Iterator;
import java.util.NoSuchElementException;

/**
 * Stand-in for kotlin.ranges.IntProgression under a made-up name: {@link #a} is the first value,
 * {@link #b} the last one reached and {@link #c} the step (the callers read the three fields).
 */
public final class a_2 implements Iterable<Integer> {
    public final int a;
    public final int b;
    public final int c;

    public a_2(int first, int last, int step) {
        this.a = first;
        this.b = last;
        this.c = step;
    }

    /** Like kotlin.ranges.IntProgression: the last value is the last one the steps reach. */
    public static a_2 fromClosedRange(int start, int endInclusive, int step) {
        return new a_2(start, kotlin.internal.ProgressionUtilKt.getProgressionLastElement(start, endInclusive, step), step);
    }

    @Override
    public Iterator<Integer> iterator() {
        return new Iterator<Integer>() {
            private int next = a;
            private boolean hasNext = c > 0 ? a <= b : a >= b;

            @Override
            public boolean hasNext() {
                return hasNext;
            }

            @Override
            public Integer next() {
                if (!hasNext) {
                    throw new NoSuchElementException();
                }
                int value = next;
                if (value == b) {
                    hasNext = false;
                } else {
                    next += c;
                }
                return value;
            }
        };
    }
}
