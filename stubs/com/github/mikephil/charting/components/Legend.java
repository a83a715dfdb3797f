package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

/**
 * Stand-in for the chart library's legend (MPAndroidChart's Legend). The app gives it its own
 * entries with b(...) and sets its placement through the one-letter fields below; the chart draws
 * the entries in a row along the bottom edge.
 */
public final class Legend extends ComponentBase {
    /** Vertical alignment (the app sets 1). */
    public int i;
    /** Horizontal alignment (the app sets 1). */
    public int j;
    /** Whether the legend is drawn inside the chart area. */
    public boolean k;
    /** Orientation (the app sets 1). */
    public int l;
    /** Default mark shape (the app sets 4, a line). */
    public int m;
    /** Space between the legend and the chart, in dp. */
    public float n;
    /** The entries the app gave. */
    public final List<LegendEntry> entries = new ArrayList<>();

    /** Replaces the entries with the given ones. */
    public void b(List<? extends LegendEntry> custom) {
        entries.clear();
        if (custom != null) {
            entries.addAll(custom);
        }
    }
}
