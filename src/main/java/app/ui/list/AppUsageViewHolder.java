/*
 * Caches the views of one app-usage row for a RecyclerView adapter; the constructor stores only
 * the row view, so each field stays null until the adapter assigns it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppUsageViewHolder extends ViewHolder {

    public View dividerView;
    public ImageView iconView;
    public TextView subtitleView;
    public TextView titleView;
    public TextView unitView;
    public TextView valueView;

    public AppUsageViewHolder(View view) {
        super(view);
    }
}
