/*
 * Turns the screen's pull-to-refresh on or off after each scroll of its list, depending on whether
 * the list can still scroll up.
 */
package recycler;

import androidx.recyclerview.widget.RecyclerView;

import com.w.appusage.ui.ExAppListActivity;

/**
 * Scroll listener of the excluded-apps list under a made-up name. Pull-to-refresh is allowed only
 * while the list shows its first row, so a downward drag inside the list scrolls it instead.
 * (What it did is worked out from its one caller; the original body is not in the tree.)
 */
public final class ScrollListener extends RecyclerView.OnScrollListener {
    private final ExAppListActivity activity;

    public ScrollListener(ExAppListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
        // Until the activity has a binding, scrolls change nothing.
        if (activity.binding != null) {
            // canScrollVertically(-1) is false only when the list is at its top, so refresh is
            // enabled exactly then.
            activity.binding.refreshLayout.setEnabled(!recyclerView.canScrollVertically(-1));
        }
    }
}
