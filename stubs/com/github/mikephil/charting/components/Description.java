package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's description label (MPAndroidChart's Description). The app
 * only switches it off; a chart draws its text in the lower right corner when it is on.
 */
public final class Description extends ComponentBase {
    public String text = "Description Label";
}
