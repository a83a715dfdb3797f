/*
 * Caches a row holding a title, a subtitle and an inner RecyclerView; the fields are null until
 * the adapter sets them.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class NestedListViewHolder extends ViewHolder {
    public RecyclerView recyclerView;
    public TextView subtitleView;
    public TextView titleView;

    public NestedListViewHolder(View view) {
        super(view);
    }
}
