package com.github.mikephil.charting.data;

import java.util.List;

import chart.data.ChartDataSet;

/**
 * Stand-in for the chart library's bar data set (MPAndroidChart's BarDataSet). The one-letter
 * fields are the ones the app's code sets directly.
 */
public class BarDataSet extends ChartDataSet<BarEntry> {
    /** Whether each bar's value is written above it. */
    public boolean j = true;
    /** Colour of a highlighted bar's overlay. */
    public int t = 0xFF000000;
    /** Alpha (0-255) of that overlay. */
    public int x = 120;

    public BarDataSet(List<BarEntry> entries) {
        this(entries, "");
    }

    public BarDataSet(List<BarEntry> entries, String label) {
        super(entries, label);
    }

    /** Every entry here carries one value, so bars are never stacked. */
    public boolean isStacked() {
        return false;
    }
}
