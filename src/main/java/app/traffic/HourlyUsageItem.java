/*
 * An immutable pair of a value list kept by reference and a boxed colour that may be null.
 */
package app.traffic;

import java.util.ArrayList;

/**
 * Row of an app's detail list: its minutes of use in each of the 24 hours of the day, drawn as a
 * chart in the given colour.
 */
public final class HourlyUsageItem {
    public final ArrayList<Float> values;
    public final Integer color;

    public HourlyUsageItem(ArrayList<Float> values, Integer color) {
        this.values = values;
        this.color = color;
    }
}
