package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's x axis (MPAndroidChart's XAxis); its members sit in L2.i_2,
 * the made-up name some of the app's Kotlin code declares it with. Grid lines are off by default.
 */
public final class XAxis extends L2.i_2 {
    public XAxis() {
        r = false;
    }
}
