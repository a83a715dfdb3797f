package com.github.mikephil.charting.components;

import android.graphics.DashPathEffect;

/**
 * Stand-in for the chart library's limit line (MPAndroidChart's LimitLine): a horizontal line at a
 * y value with a label, such as the week charts' average line.
 */
public class LimitLine {
    public final float limit;
    public final String label;
    /** Line colour. */
    public int e = 0xFFED5B5B;
    /** Label colour. */
    public int h = 0xFF000000;
    /** Dash pattern of the line, or null for a solid line. */
    public DashPathEffect k;
    /** Whether the label sits at the right end of the line (else at the left). */
    public boolean labelAtEnd;
    /** Label text size in pixels. */
    public float textSize = 10.0F * android.content.res.Resources.getSystem().getDisplayMetrics().density;

    public LimitLine(float limit, String label) {
        this.limit = limit;
        this.label = label;
    }

    /** Puts the label at the right end of the line. */
    public void b() {
        labelAtEnd = true;
    }

    /** Sets the label text size, given in dp. */
    public void a(float sizeDp) {
        this.textSize = sizeDp * android.content.res.Resources.getSystem().getDisplayMetrics().density;
    }
}
