package app.traffic;

import java.util.ArrayList;

/** Detail-list row: minutes of foreground-service sessions in each of the 24 hours, and the chart colour. */
public final class HourlyUsageItem {

    public final ArrayList<Float> values;
    public final Integer color;

    public HourlyUsageItem(ArrayList<Float> values, Integer color) {
        this.values = values;
        this.color = color;
    }
}
