/*
 * Row holder for a checkable app list whose checkbox, icon and title fields start null and are set
 * outside the constructor.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.appcompat.widget.AppCompatCheckBox;

public final class CheckAppViewHolder extends ViewHolder {
    public AppCompatCheckBox checkBox;
    public ImageView iconView;
    public TextView titleView;

    public CheckAppViewHolder(View view) {
        super(view);
    }
}
