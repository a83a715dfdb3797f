package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's x axis (MPAndroidChart's XAxis). The app sets where its labels
 * go ({@code F}) and asks for one label per whole step ({@code i()}).
 */
public final class XAxis extends AxisBase {
    /** Label position: 0 above the chart, anything else below it. */
    public int F;
    /** Smallest step between labels, or 0 for no limit. */
    public float granularity;

    public XAxis() {
        r = false;
    }

    /** Labels only at whole steps, one per bar or column. */
    public void i() {
        granularity = 1.0F;
    }
}
