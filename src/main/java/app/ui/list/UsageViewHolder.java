package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * A limit group row of list_item_1: title, limit summary, count text, the group's icon grid and
 * the header, empty area and divider views. The adapter assigns the views after construction.
 */
public final class UsageViewHolder extends ViewHolder {
    public TextView titleText;
    public TextView summaryText;
    public TextView countText;
    public RecyclerView recyclerView;
    public View emptyView;
    public View headerView;
    public View divider;

    public UsageViewHolder(View itemView) {
        super(itemView);
    }
}
