/*
 * Finds its three views once, in the constructor, so later binding needs no lookups; a missing id
 * leaves its field null, because findViewById returns null.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.github.mikephil.charting.charts.BarChart;
import com.w.appusage.R;

/**
 * The chart header of item_chart_header: icon, title and a bar chart, looked up here (the adapter
 * only constructs it). The layout must hold the ids icon, title and day_usage_chart.
 */
public final class ChartViewHolder extends ViewHolder {
    public final ImageView iconView;
    public final TextView titleView;
    public final BarChart chart;

    public ChartViewHolder(View itemView) {
        super(itemView);
        iconView = itemView.findViewById(R.id.icon);
        titleView = itemView.findViewById(R.id.title);
        // The view with id day_usage_chart must be a BarChart, or this assignment throws
        // ClassCastException.
        chart = itemView.findViewById(R.id.day_usage_chart);
    }
}
