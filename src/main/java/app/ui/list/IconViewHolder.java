/*
 * Caches the icon view of a row; iconView stays null until the adapter sets it.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;

public final class IconViewHolder extends ViewHolder {
    public ImageView iconView;

    public IconViewHolder(View view) {
        super(view);
    }
}
