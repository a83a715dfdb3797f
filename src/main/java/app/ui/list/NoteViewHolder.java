/*
 * Holds one list row's title, subtitle, value and divider views in public fields; the constructor
 * only hands the row view to ViewHolder, so every field stays null until it is set.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

/**
 * A note row of item_usage_stat: title, hint, summary and divider, assigned by the adapter.
 */
public final class NoteViewHolder extends ViewHolder {
    public TextView titleView;
    public TextView subtitleView;
    public TextView valueView;
    public View divider;

    public NoteViewHolder(View itemView) {
        super(itemView);
    }
}
