/*
 * Caches a divider and the title, subtitle and value text views of a stats row; the adapter sets
 * them.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class StatsViewHolder extends ViewHolder {
    public View divider;
    public TextView subtitleView;
    public TextView titleView;
    public TextView valueView;

    public StatsViewHolder(View view) {
        super(view);
    }
}
