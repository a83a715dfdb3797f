/*
 * Caches a divider plus title and value text views for a label row; the adapter assigns them
 * later.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

public final class LabelViewHolder extends ViewHolder {
    public View divider;
    public TextView titleView;
    public TextView valueView;

    public LabelViewHolder(View view) {
        super(view);
    }
}
