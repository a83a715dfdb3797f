/*
 * Touch callback that turns off dragging and swiping for every cell of the picture grid, while
 * keeping a reference to the grid's adapter.
 */
package app.drag;

import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import app.pic.PicGridCallback;

/**
 * The drag helper of the picture grid. The built-in pictures keep their order, so no cell may be
 * dragged or swiped (kind 1); the helper only reports that.
 */
public final class ItemTouchHelperCallback extends ItemTouchHelper.Callback {
    public final PicGridCallback adapter;

    /**
     * kind is not stored; only the adapter is kept.
     */
    public ItemTouchHelperCallback(int kind, PicGridCallback adapter) {
        this.adapter = adapter;
    }

    @Override
    public int getMovementFlags(RecyclerView recyclerView, RecyclerView.ViewHolder viewHolder) {
        // Zero drag flags and zero swipe flags mean the helper never starts either gesture, so
        // onMove and onSwiped have nothing to do.
        return makeMovementFlags(0, 0);
    }

    @Override
    public boolean onMove(RecyclerView recyclerView, RecyclerView.ViewHolder from, RecyclerView.ViewHolder to) {
        return false;
    }

    @Override
    public void onSwiped(RecyclerView.ViewHolder viewHolder, int direction) {
    }
}
