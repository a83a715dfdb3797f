package chart.api;

import chart.data.AxisData;

/**
 * Stand-in for the chart library's contract of a chart with x and y axes (MPAndroidChart's
 * BarLineScatterCandleBubbleDataProvider), as the highlighters use it.
 */
public interface ChartView extends ChartInterface {
    AxisData getData();
}
