package com.github.mikephil.charting.data;

import java.util.List;

import chart.data.AxisData;

/**
 * Stand-in for the chart library's bar chart data (MPAndroidChart's BarData). {@code j} is the
 * width of a bar in x units.
 */
public class BarData extends AxisData<BarDataSet> {
    /** Bar width in x units (1 is a whole slot). */
    public float j = 0.85F;

    public BarData(List<BarDataSet> dataSets) {
        super(dataSets);
    }

    public float getBarWidth() {
        return j;
    }
}
