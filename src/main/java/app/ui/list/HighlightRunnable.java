/*
 * Paints the header view and the divider of a holder with one color when run; ChangeHandler kind 0
 * posts it to the UI thread. The holder must be a GroupViewHolder, or the casts throw.
 */
package app.ui.list;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import intrinsics.KotlinIntrinsics;

public final class HighlightRunnable implements Runnable {
    public final int color;
    public final ViewHolder holder;

    public HighlightRunnable(ViewHolder holder, int color) {
        this.holder = holder;
        this.color = color;
    }

    @Override // java.lang.Runnable
    public final void run() {
        ViewHolder holder = this.holder;
        KotlinIntrinsics.checkNotNullParameter(holder, "$holder");
        ((GroupViewHolder) holder).headerView.setBackgroundColor(this.color);
        ((GroupViewHolder) holder).divider.setBackgroundColor(this.color);
    }
}
