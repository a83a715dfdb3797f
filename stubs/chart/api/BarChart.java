package chart.api;

import com.github.mikephil.charting.data.BarData;

/**
 * Stand-in for the chart library's bar chart contract (MPAndroidChart's BarDataProvider).
 */
public interface BarChart extends ChartView {
    BarData getBarData();
}
