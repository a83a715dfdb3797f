/*
 * A subclass that only passes the chart, animator and viewport handler to LineAppAdapter's
 * constructor; it adds no drawing, so all of its behaviour is LineAppAdapter's.
 */
package app.ui.dialog;

import com.github.mikephil.charting.animation.ChartAnimator;

import com.github.mikephil.charting.charts.BarChart;

import app.zoom.ViewPortHandler;
import chart.LineAppAdapter;

/**
 * The rounded-bar renderer of the week charts under the name the launch-count chart gives it:
 * the chart stand-in's bar renderer (chart.LineAppAdapter), unchanged.
 */
public class BarChartRenderer extends LineAppAdapter {
    public BarChartRenderer(BarChart chart, ChartAnimator animator, ViewPortHandler viewPortHandler) {
        super(chart, animator, viewPortHandler);
    }
}
