package app.traffic;

import android.graphics.Bitmap;

import app.usage.chart.DayInfoData;

import java.util.ArrayList;

/**
 * Detail-list row: a bar chart with one value per day (DayInfoData) for the day
 * indices startIndex down to endIndex, with an icon or, when set, a title.
 */
public final class UsageChartItem {

    public final Bitmap icon;
    public final Integer color;
    public final String label;
    public final ArrayList<DayInfoData> days;
    public final int endIndex;
    public final int startIndex;
    public final String title;

    public UsageChartItem(Bitmap icon, Integer color, String label, ArrayList<DayInfoData> days, int endIndex, int startIndex,
                          String title) {
        this.icon = icon;
        this.color = color;
        this.label = label;
        this.days = days;
        this.endIndex = endIndex;
        this.startIndex = startIndex;
        this.title = title;
    }
}
