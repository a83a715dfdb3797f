/*
 * Caches an icon, a label and a SwitchCompat for a toggle row; the adapter assigns these fields
 * after construction.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.SwitchCompat;

public final class SwitchViewHolder extends ViewHolder {
    public ImageView iconView;

    public SwitchCompat switchView;
    public TextView labelView;

    public SwitchViewHolder(View view) {
        super(view);
    }
}
