package app.ui.list;

import databinding.AppListBinding;
import app.recycler.ViewHolder;

import androidx.constraintlayout.widget.ConstraintLayout;

public final class LayoutViewHolder extends ViewHolder {
    public final AppListBinding item;

    /**
     * The binding's root becomes the item view. It must be a ConstraintLayout, or construction
     * throws ClassCastException.
     */
    public LayoutViewHolder(AppListBinding binding) {
        super((ConstraintLayout) binding.root);
        this.item = binding;
    }
}
