/*
 * Supplies the views that a ViewSwitcher switches between; each makeView call returns a new,
 * centered, white TextView padded on the left and right. kind selects owner's type and the text
 * size: 0 means a SleepHistoryActivity at 12sp, 1 a WeekDataFragment2 at 14sp, and any other value
 * a WeekDataActivity at 12sp.
 */
package app.usage.chart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import androidx.fragment.app.Fragment;

import com.w.appusage.ui.main.SleepHistoryActivity;
import com.w.appusage.ui.main.WeekDataActivity;

import intrinsics.KotlinIntrinsics;

public final class PaddedTextFactory implements ViewSwitcher.ViewFactory {

    public final int kind;
    /**
     * Cast according to kind, so a kind that does not match owner's real type throws
     * ClassCastException.
     */
    public final Object owner;
    /**
     * Applied to the left and right edges only, in pixels, because setPadding takes pixel values.
     */
    public final int padding;

    public PaddedTextFactory(int padding, int kind,  Object owner) {
        this.kind = kind;
        this.owner = owner;
        this.padding = padding;
    }

    @Override
    public final View makeView() {
        int padding = this.padding;

            switch (kind) {
                case 0: {
                    SleepHistoryActivity activity = (SleepHistoryActivity) this.owner;
                    int zero = SleepHistoryActivity.ZERO;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    TextView view = new TextView((Context) activity);
                    // Unit 1 is TypedValue.COMPLEX_UNIT_SP, so the size follows the user's font
                    // scale.
                    view.setTextSize(1, 12.0F);
                    view.setPadding(padding, 0, padding, 0);
                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white. Gravity 17 is
                    // Gravity.CENTER.
                    view.setTextColor(-1);
                    view.setGravity(17);
                    return (View) view;
                }
                case 1: {
                    Fragment fragment = (WeekDataFragment2) this.owner;
                    int defaultTab = WeekDataFragment2.DEFAULT_TAB;
                    KotlinIntrinsics.checkNotNullParameter(fragment, "this$0");
                    // getActivity is null while the fragment is not attached to an activity, and
                    // that null would then be passed as the TextView's context.
                    TextView view = new TextView((Context) fragment.getActivity());
                    view.setTextSize(1, 14.0F);
                    view.setPadding(padding, 0, padding, 0);
                    view.setTextColor(-1);
                    view.setGravity(17);
                    return (View) view;
                }
                default: {
                    WeekDataActivity activity = (WeekDataActivity) this.owner;
                    int maxDays = WeekDataActivity.maxDays;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    TextView view = new TextView((Context) activity);
                    view.setTextSize(1, 12.0F);
                    view.setPadding(padding, 0, padding, 0);
                    view.setTextColor(-1);
                    view.setGravity(17);
                    return (View) view;
                }
            }

    }
}
