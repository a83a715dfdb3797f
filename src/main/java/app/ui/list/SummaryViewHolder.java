/*
 * Caches the icon, divider and three text views of a summary row; each field is null until the
 * adapter assigns it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class SummaryViewHolder extends ViewHolder {
    public ImageView iconView;
    public View divider;
    public TextView subtitleView;
    public TextView titleView;
    public TextView valueView;

    public SummaryViewHolder(View view) {
        super(view);
    }
}
