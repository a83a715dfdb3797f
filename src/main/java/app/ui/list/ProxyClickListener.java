/*
 * Forwards a click from a child view to another view of the same row. Kind 0 clicks the row's
 * itemView and any other kind clicks the checkbox of a CheckAppViewHolder, so the tap runs that
 * view's own click handling.
 */
package app.ui.list;

import static intrinsics.KotlinIntrinsics.checkParameterNotNull;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.view.View;

public final class ProxyClickListener implements View.OnClickListener {
    public final ViewHolder holder;
    public final int kind;

    public ProxyClickListener(ViewHolder viewHolder, int i) {
        this.kind = i;
        this.holder = viewHolder;
    }

    @Override
    public final void onClick(View view) {
        int kind = this.kind;
        final ViewHolder holder = this.holder;
        switch (kind) {
            case 0:
                checkParameterNotNull(holder, "$holder");
                holder.itemView.performClick();
                return;

            default:
                // For kinds other than 0 the holder must be a CheckAppViewHolder or the cast
                // throws.
                checkParameterNotNull(holder, "$holder");
                ((CheckAppViewHolder) holder).checkBox.performClick();
                return;
        }
    }
}
