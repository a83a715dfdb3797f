package com.github.mikephil.charting.components;

import java.util.ArrayList;
import java.util.List;

import app.format.FloatFormatter;

/**
 * Stand-in for the chart library's common part of an axis (MPAndroidChart's AxisBase): range,
 * label count, colours, label formatter and limit lines. The one-letter names are the ones the
 * app's code sets directly.
 */
public abstract class AxisBase extends ComponentBase {
    /** Formats the labels; null shows plain numbers. */
    public FloatFormatter f;
    /** Grid line colour. */
    public int g = 0xFFBBBBBB;
    /** Axis line colour. */
    public int i = 0xFF888888;
    /** Whether grid lines are drawn at the labels. */
    public boolean r = true;
    /** Whether the axis line is drawn. */
    public boolean s = true;
    /** Limit lines across the chart (drawn for y axes). */
    public final List<LimitLine> v = new ArrayList<>();

    public int labelCount = 6;
    public boolean forceLabels;
    public boolean customMin;
    public boolean customMax;
    public float axisMinimum;
    public float axisMaximum;

    /** Sets a fixed minimum of the axis. */
    public void h(float min) {
        customMin = true;
        axisMinimum = min;
    }

    /** Sets a fixed maximum of the axis. */
    public void g(float max) {
        customMax = true;
        axisMaximum = max;
    }

    /** How many labels to show; with force, exactly that many, spread evenly over the range. */
    public void setLabelCount(int count, boolean force) {
        if (count > 25) {
            count = 25;
        }
        if (count < 2) {
            count = 2;
        }
        this.labelCount = count;
        this.forceLabels = force;
    }

    /** Same as setLabelCount. */
    public void j(int count, boolean force) {
        setLabelCount(count, force);
    }

    public void addLimitLine(LimitLine line) {
        v.add(line);
    }

    /** Same as addLimitLine. */
    public void b(LimitLine line) {
        addLimitLine(line);
    }

    /** Removes all limit lines. */
    public void i() {
        v.clear();
    }

    /** The label text for a value on this axis. */
    public String labelFor(float value) {
        if (f != null) {
            return f.formatValue(value);
        }
        if (value == (int) value) {
            return String.valueOf((int) value);
        }
        return String.valueOf(value);
    }

    /**
     * Works out the range to show from the data's range: a fixed minimum or maximum wins, and an
     * empty range is widened by one.
     */
    public void calculate(float dataMin, float dataMax) {
        float min = customMin ? axisMinimum : dataMin;
        float max = customMax ? axisMaximum : dataMax;
        if (min == max) {
            max = max + 1.0F;
            if (!customMin) {
                min = min - 1.0F;
            }
        }
        axisMinimum = min;
        axisMaximum = max;
    }
}
