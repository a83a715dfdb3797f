/*
 * Carries three public view slots (title, value, divider) that stay null after construction,
 * because the constructor only hands the row view to ViewHolder.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * A detail row of item_stat_detail: title, summary and divider, assigned by the adapter.
 */
public final class ToggleViewHolder extends ViewHolder {
    public TextView titleView;
    public TextView valueView;
    public View divider;

    public ToggleViewHolder(View itemView) {
        super(itemView);
    }
}
