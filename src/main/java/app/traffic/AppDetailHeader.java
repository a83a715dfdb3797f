package app.traffic;

import android.graphics.Bitmap;

import java.util.ArrayList;

/**
 * First row of the app detail list: the app's icon and name, the chart colour, the shown day
 * ("yyyy-MM-dd") and the minutes of use in each of the 24 hours from the day start hour.
 */
public final class AppDetailHeader {

    public final String label;
    public final Bitmap icon;
    public final Integer color;
    public final String time;
    public final ArrayList<Float> values;

    public AppDetailHeader(String label, Bitmap icon, Integer color, String time, ArrayList<Float> values) {
        this.label = label;
        this.icon = icon;
        this.color = color;
        this.time = time;
        this.values = values;
    }
}
