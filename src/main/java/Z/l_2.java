package Z;

import androidx.recyclerview.widget.DefaultItemAnimator;
import androidx.recyclerview.widget.RecyclerView;

/**
 * Stand-in for RecyclerView's default item animator under a made-up name. Its f is the change
 * animation (animateChange), so a subclass can add to it and then call super.f.
 */
public class l_2 extends DefaultItemAnimator {
    public boolean f(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
    }

    @Override
    public final boolean animateChange(RecyclerView.ViewHolder oldHolder, RecyclerView.ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        return f(oldHolder, newHolder, fromX, fromY, toX, toY);
    }
}
