package com.github.mikephil.charting.components;

/**
 * Stand-in for the chart library's legend item (MPAndroidChart's LegendEntry): a label with a
 * coloured mark.
 */
public class LegendEntry {
    public final String label;
    /** Shape of the mark; the app passes 4 (a line). */
    public final int form;
    public final float formSize;
    public final float formLineWidth;
    public final int formColor;

    public LegendEntry(String label, int form, float formSize, float formLineWidth, int formColor) {
        this.label = label;
        this.form = form;
        this.formSize = formSize;
        this.formLineWidth = formLineWidth;
        this.formColor = formColor;
    }
}
