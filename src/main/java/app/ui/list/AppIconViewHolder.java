/*
 * This holder looks nothing up itself: all five view fields stay null until the adapter assigns
 * them, and reading them earlier gives null.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

/**
 * A row of item_chart_bar for unlock counts: icon, name, bar, percent text and the divider (rootView). The adapter assigns the views after construction.
 */
public final class AppIconViewHolder extends ViewHolder {
    public ImageView iconView;
    public TextView nameView;
    public TextView barView;
    public TextView percentView;
    public View rootView;

    public AppIconViewHolder(View itemView) {
        super(itemView);
    }
}
