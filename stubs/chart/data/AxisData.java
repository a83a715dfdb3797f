package chart.data;

import java.util.List;

/**
 * Stand-in for the chart library's data of a chart with x and y axes (MPAndroidChart's
 * BarLineScatterCandleBubbleData).
 */
public class AxisData<T extends ChartDataSet> extends ChartData<T> {
    public AxisData(List<T> dataSets) {
        super(dataSets);
    }
}
