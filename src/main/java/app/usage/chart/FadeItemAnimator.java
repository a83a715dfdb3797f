/*
 * Adds a 1.5 second background fade on top of DefaultItemAnimator's normal change animation. Each
 * animateChange call starts a fresh ValueAnimator whose FadeAnimatorListener highlights the new
 * holder's row and fades it out.
 */
package app.usage.chart;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.animation.ValueAnimator;

public final class FadeItemAnimator extends androidx.recyclerview.widget.DefaultItemAnimator {
    public ValueAnimator animator;
    public final DayUsageFragment fragment;

    public FadeItemAnimator(DayUsageFragment dayUsageFragment) {
        this.fragment = dayUsageFragment;
    }

    @Override
    public final boolean animateChange(ViewHolder oldHolder, ViewHolder newHolder, int fromX, int fromY, int toX, int toY) {
        ValueAnimator valueAnimator = this.animator;
        if (valueAnimator != null) {
            // end() jumps the previous animation to its final frame, so the row it was fading has
            // its background cleared before the new highlight starts.
            valueAnimator.end();
        }
        ValueAnimator ofInt = ValueAnimator.ofInt(1, 100);
        this.animator = ofInt;
        if (ofInt != null) {
            ofInt.setDuration(1500L);
        }
        ValueAnimator valueAnimator2 = this.animator;
        if (valueAnimator2 != null) {
            valueAnimator2.addUpdateListener(new FadeAnimatorListener(newHolder, this.fragment, this));
        }
        ValueAnimator valueAnimator3 = this.animator;
        if (valueAnimator3 != null) {
            valueAnimator3.start();
        }
        // The default change animation still runs, and its result is returned unchanged.
        return super.animateChange(oldHolder, newHolder, fromX, fromY, toX, toY);
    }
}
