/*
 * Plain ViewHolder wrapping each ImageView that AppIconAdapter2 creates for an icon.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class IconViewHolder2 extends ViewHolder {
    public IconViewHolder2(View view) {
        super(view);
    }
}
