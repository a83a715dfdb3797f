package app.chart.data;

import java.util.ArrayList;
import java.util.List;

import chart.data.ChartData;

/**
 * Stand-in for the chart library's pie chart data (MPAndroidChart's PieData): a pie has one data
 * set.
 */
public class PieChartData extends ChartData<PieSliceDataSet> {
    public PieChartData(PieSliceDataSet dataSet) {
        super(listOf(dataSet));
    }

    private static List<PieSliceDataSet> listOf(PieSliceDataSet dataSet) {
        List<PieSliceDataSet> list = new ArrayList<>();
        list.add(dataSet);
        return list;
    }
}
