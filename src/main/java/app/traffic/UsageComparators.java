/*
 * Two-argument function objects used for ordering, with kind choosing the rule. Kind 0 orders
 * event pairs by the timestamp of their start events. Every other kind orders long arrays by their
 * first elements. The three shared static instances cover kinds 0, 1 and 2; kinds 1 and 2 behave
 * identically.
 */
package app.traffic;

import functions.BinaryFunction;
import S4.LambdaBase;

public final class UsageComparators extends LambdaBase implements BinaryFunction {
    public static final UsageComparators BY_TIME = new UsageComparators(0);
    public static final UsageComparators LONG_ARRAY_DIFF = new UsageComparators(1);
    public static final UsageComparators LONG_ARRAY_DIFF_ALT = new UsageComparators(2);
    public final int kind;

    public UsageComparators(int i) {
        this.kind = i;
    }

    @Override
    public final Object apply(Object left, Object right) {
        switch (this.kind) {
            case 0: {
                // a missing start event counts as time 0; equal times compare as 0
                EventPair leftPair = (EventPair) left;
                EventPair rightPair = (EventPair) right;
                UsageEvent leftHelper = leftPair.startEvent;
                long rightTime = 0;
                // Long.compare is used rather than subtraction, so timestamps far apart still
                // order correctly.
                long leftTime = leftHelper != null ? leftHelper.timeStamp : 0;
                UsageEvent rightHelper = rightPair.startEvent;
                if (rightHelper != null) {
                    rightTime = rightHelper.timeStamp;
                }
                return Long.compare(leftTime, rightTime);
            }
            case 1: {
                // Only element 0 is read. The difference is cast to int, so the order is correct
                // only while the first elements differ by less than 2^31: {5} against {3} gives 2,
                // but {4294967296} against {0} gives 0.
                long[] leftArray = (long[]) left;
                long[] rightArray = (long[]) right;
                // Both inner branches return the same expression, so kind has no effect past this
                // point.
                switch (this.kind) {
                    case 1:
                        return (int) (leftArray[0] - rightArray[0]);
                    default:
                        return (int) (leftArray[0] - rightArray[0]);
                }
            }
            default: {
                // Same rule as kind 1: for any kind other than 0 or 1, arrays compare by the
                // int-cast difference of their first elements.
                long[] leftArray = (long[]) left;
                long[] rightArray = (long[]) right;
                switch (this.kind) {
                    case 1:
                        return (int) (leftArray[0] - rightArray[0]);
                    default:
                        return (int) (leftArray[0] - rightArray[0]);
                }
            }
        }
    }
}
