package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's y axis (MPAndroidChart's YAxis). Bar charts have one on each
 * side; the app shows only the left one.
 */
public final class YAxis extends AxisBase {
    /** 1 for the left axis, 2 for the right one. */
    public final int side;
    /** Gap between the labels and the chart area, in pixels. */
    public float j;
    /** Whether the range always includes zero. */
    public boolean startAtZero;

    public YAxis(int side) {
        this.side = side;
    }

    /** Makes the range always include zero. */
    public void d() {
        startAtZero = true;
    }

    @Override
    public void calculate(float dataMin, float dataMax) {
        if (startAtZero) {
            dataMin = Math.min(0.0F, dataMin);
            dataMax = Math.max(0.0F, dataMax);
        }
        super.calculate(dataMin, dataMax);
    }
}
