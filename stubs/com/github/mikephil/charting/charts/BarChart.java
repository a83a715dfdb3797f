package com.github.mikephil.charting.charts;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;

import com.github.mikephil.charting.data.BarData;

import chart.LineAppAdapter;
import chart.data.ChartData;
import chart.highlight.BarHighlighter;

/**
 * Stand-in for the chart library's bar chart (MPAndroidChart's BarChart): one bar per entry,
 * drawn by its renderer, selected by x on a tap.
 */
public class BarChart extends AxisChart implements chart.api.BarChart {
    private LineAppAdapter renderer;
    private boolean fitBars;

    public BarChart(Context context) {
        super(context);
        init();
    }

    public BarChart(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    private void init() {
        highlighter = new BarHighlighter(this);
        renderer = new LineAppAdapter(this, animator, viewPortHandler);
    }

    public void setRenderer(LineAppAdapter renderer) {
        this.renderer = renderer;
    }

    @Override
    public BarData getData() {
        return (BarData) data;
    }

    public void setData(BarData data) {
        super.setData(data);
    }

    @Override
    public BarData getBarData() {
        return (BarData) data;
    }

    /** With fitBars the x range grows by half a bar on each side, so no bar is cut. */
    public void setFitBars(boolean enabled) {
        this.fitBars = enabled;
        notifyDataSetChanged();
    }

    @Override
    protected float[] dataXRange(ChartData d) {
        float half = fitBars && d instanceof BarData ? ((BarData) d).getBarWidth() / 2.0F : 0.0F;
        return new float[]{d.xMin - half, d.xMax + half};
    }

    @Override
    protected void drawData(Canvas canvas) {
        if (renderer != null) {
            renderer.drawData(canvas);
            renderer.drawHighlighted(canvas, highlighted);
        }
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        if (renderer != null && hasValues()) {
            renderer.drawValues(canvas, maxVisibleValueCount);
        }
    }
}
