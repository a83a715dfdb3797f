/*
 * Applies a finished pie data set to the chart, as the subscriber callback of
 * PieChartController.loadChart. Unless the activity is finishing, it first reports the
 * controller's lastTotal through onComplete. It then wraps the set in chart data, formats the
 * values, sets the data, clears highlights and replays the entry animation.
 */
package app.usage.ui;

import android.app.Activity;

import com.github.mikephil.charting.animation.Easing;
import com.github.mikephil.charting.charts.PieChart;

import chart.data.ChartData;
import app.chart.data.PieChartData;
import app.chart.data.PieSliceDataSet;
import S4.LambdaBase;
import app.result.UnitValue;
import app.ui.list.ChartValueFormatter;
import app.usage2.AppUsageUtils;
import kotlin.jvm.functions.Function1;

public final class PieChartDataSetter extends LambdaBase implements Function1 {

    public final Activity activity;
    public final PieChartController controller;
    public final Function1 onComplete;
    public final PieChart chart;

    public PieChartDataSetter(Activity activity, PieChartController controller, Function1 onComplete, PieChart chart) {
        this.activity = activity;
        this.controller = controller;
        this.onComplete = onComplete;
        this.chart = chart;
    }

    @Override
    public final Object invoke(Object entries5) {
        PieSliceDataSet dataSet = (PieSliceDataSet) entries5;
        PieChart chart = this.chart;
        PieChartController controller = this.controller;
        Activity activity = this.activity;
        // When the activity is finishing, nothing is drawn and onComplete is not called.
        if (activity != null && activity.isFinishing()) {
            AppUsageUtils.logDebug(controller, "fragment isDetached");
        } else {
            try {
                // onComplete runs before the chart update; if it throws, the catch skips the rest
                // and the chart keeps its old data.
                onComplete.invoke(controller.lastTotal);
                ChartData data = new PieChartData(dataSet);
                data.setValueFormatter(new ChartValueFormatter(chart));
                data.setValueTextSize(11.0f);
                data.notifyDataChanged();
                chart.setData(data);
                chart.highlightValues(null);
                chart.invalidate();
                chart.animateY(800, Easing.EaseInOutQuad);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Returns the unit value on every path.
        return UnitValue.INSTANCE;
    }

}
