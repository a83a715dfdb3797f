/*
 * Caches the icon and title views of a row; the adapter assigns both after construction.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class TitleIconViewHolder extends ViewHolder {
    public ImageView iconView;
    public TextView titleView;

    public TitleIconViewHolder(View view) {
        super(view);
    }
}
