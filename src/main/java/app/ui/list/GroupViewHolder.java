/*
 * Holds the views of one grouped section row, including a nested RecyclerView and empty and header
 * views; the public fields start null, because the constructor only passes the item view to
 * ViewHolder.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatTextView;
import androidx.recyclerview.widget.RecyclerView;

public final class GroupViewHolder extends ViewHolder {
    public View divider;
    public AppCompatTextView titleText;
    public TextView summaryText;
    public TextView countText;
    public RecyclerView recyclerView;
    public View emptyView;
    public View headerView;

    public GroupViewHolder(View itemView) {
        super(itemView);
    }
}
