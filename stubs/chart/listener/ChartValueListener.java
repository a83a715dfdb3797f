package chart.listener;

import chart.data.ChartEntry;
import chart.highlight.DataSource;

/**
 * Stand-in for the chart library's selection callback (MPAndroidChart's
 * OnChartValueSelectedListener): a chart calls it when a tap selects a value or clears the
 * selection.
 */
public interface ChartValueListener {
    void onValueSelected(ChartEntry entry, DataSource highlight);

    void onNothingSelected();
}
