/*
 * Value holder for a week's total and average time, with equality, hash and text all built from
 * both fields in field order.
 */
package app.usage.ui;

public final class LastWeekData {
    public long allTime;
    public long avgTime;
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof LastWeekData)) {
            return false;
        } else {
            LastWeekData data = (LastWeekData)other;
            if (this.allTime != data.allTime) {
                return false;
            } else {
                return this.avgTime == data.avgTime;
            }
        }
    }

    @Override
    public int hashCode() {
        long value = this.allTime;
        // Each long is folded to an int by XORing its high and low halves, as Long.hashCode does;
        // the first result is multiplied by 31 and the second added to it.
        int result = (int)(value ^ value >>> 32);
        value = this.avgTime;
        return result * 31 + (int)(value ^ value >>> 32);
    }

    @Override
    public String toString() {
        StringBuilder builder = new StringBuilder();
        builder.append("LastWeekData(allTime=");
        builder.append(this.allTime);
        builder.append(", avgTime=");
        builder.append(this.avgTime);
        builder.append(")");
        return builder.toString();
    }
}
