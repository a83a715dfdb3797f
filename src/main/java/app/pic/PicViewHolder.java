package app.pic;

import android.view.View;

import app.recycler.ViewHolder;

/**
 * A cell of the picture grid: the cell's view and its binding (picture, title and note).
 */
public final class PicViewHolder extends ViewHolder {
    public final PicItemBinding binding;

    public PicViewHolder(View itemView) {
        super(itemView);
        this.binding = new PicItemBinding(itemView);
    }
}
