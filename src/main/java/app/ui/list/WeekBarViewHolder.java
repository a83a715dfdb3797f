/*
 * Exposes five public view slots for one chart row. Construction only registers the row view with
 * ViewHolder, so each slot is null until the binding code fills it, and reading one earlier yields
 * null.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of item_chart_bar: icon, name, a bar whose width is set from the value, the value text and a divider. The adapter assigns the views after construction.
 */
public final class WeekBarViewHolder extends ViewHolder {
    public ImageView iconView;
    public TextView titleView;
    public TextView barView;
    public TextView timeView;
    public View divider;

    public WeekBarViewHolder(View itemView) {
        super(itemView);
    }
}
