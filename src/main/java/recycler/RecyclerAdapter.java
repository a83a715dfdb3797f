/*
 * Lets subclasses build holders from a RecyclerView instead of a plain ViewGroup, and gives two
 * names for a full data-changed notice. Both notice methods trigger the same full rebind.
 */
package recycler;

import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for the base RecyclerView adapter that the code knows under a made-up name. It is the
 * real {@link RecyclerView.Adapter}: subclasses create their holders from the RecyclerView that
 * asks for them, and the change notices go to the real adapter's observers.
 */
public abstract class RecyclerAdapter<VH extends RecyclerView.ViewHolder> extends RecyclerView.Adapter<VH> {

    public abstract VH onCreateViewHolder(RecyclerView parent, int viewType);

    /** RecyclerView always passes itself as the parent of a new holder. */
    @Override
    public final VH onCreateViewHolder(ViewGroup parent, int viewType) {
        // Throws ClassCastException if some other ViewGroup is passed.
        return onCreateViewHolder((RecyclerView) parent, viewType);
    }

    /** Tells the observers that every row may have changed. */
    public final void notifyChanged() {
        // Rebinds every visible row without per-item change animations; notifyDataChanged does
        // exactly the same.
        notifyDataSetChanged();
    }

    /** Tells the observers that every row may have changed. */
    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }
}
