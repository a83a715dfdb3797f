/*
 * Frame listener for the highlight that FadeItemAnimator starts on a changed RecyclerView row. It
 * reads only the animated fraction, not the animated value: the first frame gives the row's view a
 * highlight background colour, middle frames fade that background out, and the last frame resets
 * it to transparent. The fragment supplies only the Context used to resolve the colour. Each step
 * tolerates a null holder, view or background.
 */
package app.usage.chart;

import com.w.appusage.R;

import androidx.recyclerview.widget.RecyclerView.ViewHolder;

import android.animation.ValueAnimator;
import android.graphics.drawable.Drawable;
import android.view.View;

import app.compat.CompatHelper;
import compat.ColorCompat;
import intrinsics.KotlinIntrinsics;

public final class FadeAnimatorListener implements ValueAnimator.AnimatorUpdateListener {
    public final ViewHolder holder;
    public final DayUsageFragment fragment;
    public final FadeItemAnimator itemAnimator;

    public FadeAnimatorListener(ViewHolder viewHolder, DayUsageFragment dayUsageFragment, FadeItemAnimator fadeItemAnimator) {
        this.holder = viewHolder;
        this.fragment = dayUsageFragment;
        this.itemAnimator = fadeItemAnimator;
    }

    @Override
    public final void onAnimationUpdate(ValueAnimator valueAnimator) {
        Drawable drawable = null;
        DayUsageFragment dayUsageFragment = this.fragment;
        KotlinIntrinsics.checkNotNullParameter(dayUsageFragment, "this$0");
        FadeItemAnimator fadeItemAnimator = this.itemAnimator;
        KotlinIntrinsics.checkNotNullParameter(fadeItemAnimator, "this$1");
        KotlinIntrinsics.checkNotNullParameter(valueAnimator, "animation");
        float animatedFraction = valueAnimator.getAnimatedFraction();
        ViewHolder viewHolder = this.holder;
        // Fraction 0 is the first frame: the current background is set to full alpha, then the
        // highlight colour is painted.
        if (0.0f == animatedFraction) {
            if (viewHolder != null) {
                View view = viewHolder.itemView;
                if (view != null) {
                    Drawable background = view.getBackground();
                    if (background != null) {
                        // mutate() gives this view its own drawable state, so the alpha change
                        // does not reach other views sharing the same background.
                        drawable = background.mutate();
                    }
                }
            }
            if (drawable != null) {
                drawable.setAlpha(255);
            }
            if (viewHolder != null) {
                View view2 = viewHolder.itemView;
                if (view2 != null) {
                    view2.setBackgroundColor(ColorCompat.getColor(dayUsageFragment.requireContext(), R.color.chart_highlight_bg));
                }
            }
        } else if (1.0f == animatedFraction) {
            if (viewHolder != null) {
                View view3 = viewHolder.itemView;
                if (view3 != null) {
                    Drawable background2 = view3.getBackground();
                    if (background2 != null) {
                        drawable = background2.mutate();
                    }
                }
            }
            if (drawable != null) {
                drawable.setAlpha(255);
            }
            if (viewHolder != null) {
                View view4 = viewHolder.itemView;
                if (view4 != null) {
                    view4.setBackgroundColor(0);
                }
            }
        } else {
            if (viewHolder != null) {
                View view5 = viewHolder.itemView;
                if (view5 != null) {
                    Drawable background3 = view5.getBackground();
                    if (background3 != null) {
                        drawable = background3.mutate();
                    }
                }
            }
            if (drawable != null) {
                // Alpha falls linearly with the fraction: at 0.4 it is (1 - 0.4) * 255 = 153,
                // truncated to an int.
                drawable.setAlpha((int) ((1.0f - animatedFraction) * 255));
            }
        }
        // Logs the fraction on every frame.
        CompatHelper.log(fadeItemAnimator, "onAnimationUpdate " + animatedFraction);
    }
}
