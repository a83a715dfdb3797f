/*
 * Holds the views of one app row for a RecyclerView; its public fields start null, since the
 * constructor only hands the row view to ViewHolder.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

public final class AppItemViewHolder extends ViewHolder {
    public View rootView;
    public ImageView iconView;
    public TextView nameText;
    public TextView percentText;
    public TextView timeText;

    public AppItemViewHolder(View itemView) {
        super(itemView);
    }
}
