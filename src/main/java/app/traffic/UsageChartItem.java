/*
 * An immutable row; the raw days list goes into the typed field unchecked, so a wrong element type
 * fails only when it is read.
 */
package app.traffic;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * Row of an app's detail list: one value per day (DayInfoData, time and colour) for the days from
 * startIndex down to endIndex (0 = today), drawn as a chart under the title; without a title the
 * icon and a day count are shown instead.
 */
public final class UsageChartItem {
    public final Bitmap icon;
    public final Integer color;
    public final String label;
    public final ArrayList<app.usage.chart.DayInfoData> days;
    public final int startIndex;
    public final int endIndex;
    public final String title;

    /**
     * Indexes count back from today: startIndex 6 and endIndex 0 cover the last seven days, today
     * included.
     */
    public UsageChartItem(Bitmap icon, Integer color, String label, ArrayList days, int startIndex, int endIndex, String title) {
        this.icon = icon;
        this.color = color;
        this.label = label;
        this.days = days;
        this.startIndex = startIndex;
        this.endIndex = endIndex;
        this.title = title;
    }
}
