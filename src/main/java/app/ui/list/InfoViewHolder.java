/*
 * Caches the divider, icon, title and value views of an info row; each field stays null until the
 * adapter fills it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class InfoViewHolder extends ViewHolder {
    public View divider;
    public ImageView iconView;
    public TextView titleView;
    public TextView valueView;

    public InfoViewHolder(View view) {
        super(view);
    }
}
