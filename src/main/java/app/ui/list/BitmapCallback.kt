package app.ui.list

import recycler.ViewHolder
import android.graphics.Bitmap
import android.widget.ImageView

class BitmapCallback(val holder: ViewHolder, val kind: Int) : (Bitmap) -> Unit {
    // The entry the holder showed when the load began; a holder bound to another row since keeps its icon.
    private val boundTo = holder.itemView.tag

    override fun invoke(bitmap: Bitmap) {
        if (holder.itemView.tag !== boundTo) return
        val viewHolder = holder
        // kind must match the holder's class: 0 an ImageView row, 1 CheckAppViewHolder, 2
        // SwitchViewHolder, else InfoViewHolder; any other holder throws ClassCastException.
        when (kind) {
            0 -> (viewHolder.itemView as ImageView).setImageBitmap(bitmap)
            1 -> (viewHolder as CheckAppViewHolder).iconView.setImageBitmap(bitmap)
            2 -> (viewHolder as SwitchViewHolder).iconView.setImageBitmap(bitmap)
            else -> (viewHolder as InfoViewHolder).iconView.setImageBitmap(bitmap)
        }
    }
}
