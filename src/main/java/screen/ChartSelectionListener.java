/*
 * Listens for taps on the main pie chart and, for a slice that carries app usage data, opens that
 * app's detail.
 */
package screen;

import app.chart.data.PieSlice;
import app.traffic.AppUsageRecord2;
import chart.data.ChartEntry;
import chart.highlight.DataSource;
import chart.listener.ChartValueListener;
import com.w.appusage.ui.MainActivity;

/**
 * A tap on a slice of the main pie chart opens that app's detail for the shown day.
 */
public final class ChartSelectionListener implements ChartValueListener {
    public final MainActivity activity;

    public ChartSelectionListener(boolean animate, MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onValueSelected(ChartEntry entry, DataSource highlight) {
        Object slice = entry;
        // Entries that are not pie slices are ignored.
        if (slice instanceof PieSlice) {
            Object data = ((PieSlice) slice).data;
            // Only slices whose data is an AppUsageRecord2 lead anywhere; any other data does
            // nothing.
            if (data instanceof AppUsageRecord2) {
                MainActivity.openAppDetail(activity, ((AppUsageRecord2) data).getPackageName());
            }
        }
    }

    @Override
    public final void onNothingSelected() {
    }
}
