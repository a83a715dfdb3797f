/*
 * Both public entry points run the same two steps in order. style sets up the axes and the x
 * labels for the given count, then setValues builds a single data set from the values and hands it
 * to the chart, which is redrawn at the end. The two differ only in the x label formatter's mode
 * (4 for hours, 3 for days), the duration kind given to the left axis and value formatter, and
 * where the bar colour comes from.
 */
package app.chart.bar;

import android.content.Context;

import androidx.core.content.ContextCompat;

import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.components.XAxis;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.BarData;
import com.github.mikephil.charting.data.BarDataSet;
import com.github.mikephil.charting.data.BarEntry;
import com.w.appusage.R;

import java.util.ArrayList;
import java.util.List;

import app.ui.list.ChartValueFormatter;
import app.usage2.DurationAxisFormatter;

/**
 * Fills a bar chart with one bar per value and gives it the app's plain look: no description, no
 * zooming, labels under the bars, a left axis that starts at zero and no right axis.
 */
public final class BarChartStyler {
    private BarChartStyler() {
    }

    /**
     * An hour chart: one bar per hour, labelled with the hour of the day (labels above 23 wrap
     * round), in the given colour.
     */
    public static void applyStandardStyle(BarChart chart, List<String> labels, List<? extends Number> values, int color) {
        Context context = chart.getContext();
        // The labels are copied into a new list, so later changes to the caller's list do not
        // alter the axis labels.
        style(chart, new ChartValueFormatter(4, context, new ArrayList<>(labels)), labels.size());
        chart.getAxisLeft().f = new DurationAxisFormatter(context, 0);
        setValues(chart, values, color, new DurationAxisFormatter(context, 0));
    }

    /**
     * A day chart: one bar per day, labelled with the given date labels, in the given colour or
     * the app's bar colour when it is null. Values are labelled as durations of the given kind.
     */
    public static void applyDurationStyle(BarChart chart, List<String> labels, List<? extends Number> values, Integer color, int kind) {
        Context context = chart.getContext();
        style(chart, new ChartValueFormatter(3, context, new ArrayList<>(labels)), labels.size());
        chart.getAxisLeft().f = new DurationAxisFormatter(context, kind);
        // A null color falls back to R.color.bar_color, read through the chart's own context.
        int barColor = color != null ? color : ContextCompat.getColor(context, R.color.bar_color);
        setValues(chart, values, barColor, new DurationAxisFormatter(context, kind));
    }

    private static void style(BarChart chart, ChartValueFormatter xLabels, int labelCount) {
        Context context = chart.getContext();
        chart.getDescription().setEnabled(false);
        chart.getLegend().setEnabled(false);
        chart.setPinchZoom(false);
        chart.setScaleEnabled(false);
        chart.setNoDataText("-");
        XAxis xAxis = chart.getXAxis();
        xAxis.F = 2;
        xAxis.r = false;
        xAxis.i();
        xAxis.f = xLabels;
        // The label count is clamped to 2..7. One label asks for 2, and 24 hour bars ask for 7.
        xAxis.setLabelCount(Math.min(Math.max(labelCount, 2), 7), false);
        xAxis.e = ContextCompat.getColor(context, R.color.text_axis_label);
        xAxis.i = ContextCompat.getColor(context, R.color.main_grid_color);
        // Bars sit on whole indices, half a slot in from each edge.
        xAxis.h(-0.5F);
        // With seven values the last bar sits on index 6, and this passes 6.5.
        xAxis.g(labelCount - 0.5F);
        chart.getAxisRight().setEnabled(false);
        YAxis axisLeft = chart.getAxisLeft();
        axisLeft.setEnabled(true);
        axisLeft.r = true;
        axisLeft.s = false;
        axisLeft.d();
        axisLeft.h(0.0F);
        axisLeft.setLabelCount(4, false);
        axisLeft.e = ContextCompat.getColor(context, R.color.text_axis_label);
        axisLeft.g = ContextCompat.getColor(context, R.color.main_grid_color);
    }

    /**
     * Each value becomes a bar at its list index, so bars line up with labels by position. For
     * example, [3, null, 5] gives bars (0,3), (1,0), (2,5). A null list gives an empty data set,
     * and a null element gives a zero-height bar that keeps the later bars in their slots.
     */
    private static void setValues(BarChart chart, List<? extends Number> values, int color, DurationAxisFormatter valueFormat) {
        ArrayList<BarEntry> entries = new ArrayList<>();
        if (values != null) {
            for (int i = 0; i < values.size(); i++) {
                Number value = values.get(i);
                entries.add(new BarEntry(i, value == null ? 0.0F : value.floatValue()));
            }
        }
        BarDataSet set = new BarDataSet(entries);
        set.j = false;
        set.l(color);
        ArrayList<BarDataSet> sets = new ArrayList<>();
        sets.add(set);
        BarData data = new BarData(sets);
        data.h(valueFormat);
        data.j = 0.6F;
        chart.setData(data);
        chart.setFitBars(true);
        chart.a();
        chart.invalidate();
    }
}
