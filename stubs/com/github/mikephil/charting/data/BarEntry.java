package com.github.mikephil.charting.data;

import chart.data.ChartEntry;

/**
 * Stand-in for the chart library's bar value (MPAndroidChart's BarEntry): one bar at x with
 * height y.
 */
public class BarEntry extends ChartEntry {
    public BarEntry(float x, float y) {
        super(x, y);
    }
}
