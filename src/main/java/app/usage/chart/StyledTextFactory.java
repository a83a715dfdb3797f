/*
 * Creates the TextViews that a ViewSwitcher alternates between; each makeView call builds a new,
 * white, centered TextView at size 20. kind decides how owner is cast: 0 and 1 both expect a
 * SleepHistoryActivity and any other value expects a MainActivity. Every branch builds an
 * identical view, so kind only changes which cast can fail.
 */
package app.usage.chart;

import android.content.Context;
import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.main.SleepHistoryActivity;

import app.usage.ui.BaseAppActivity;
import intrinsics.KotlinIntrinsics;

public final class StyledTextFactory implements ViewSwitcher.ViewFactory {

    /**
     * A value that does not match owner's real class makes the cast in makeView throw
     * ClassCastException.
     */
    public final int kind;
    /**
     * Used as the TextView's context, so each created view is tied to this activity.
     */
    public final BaseAppActivity owner;

    public StyledTextFactory(BaseAppActivity baseAppActivity, int kind)   {
      this.kind = kind;
        this.owner = baseAppActivity;
    }

    @Override
    public final View makeView() {
            switch (kind) {
                case 0: {
                    SleepHistoryActivity activity = (SleepHistoryActivity) this.owner;
                    int zero = SleepHistoryActivity.ZERO;

                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    TextView view = new TextView((Context) activity);
                    // The one-argument setTextSize uses scaled pixels (sp), so the size follows
                    // the user's font scale.
                    view.setTextSize(20.0F);
                    // -1 is the ARGB int 0xFFFFFFFF, which is opaque white. Gravity 17 is
                    // Gravity.CENTER.
                    view.setTextColor(-1);
                    view.setGravity(17);
                    return (View) view;
                }
                case 1: {
                    SleepHistoryActivity activity = (SleepHistoryActivity) this.owner;
                    int zero = SleepHistoryActivity.ZERO;

                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    TextView view = new TextView((Context) activity);
                    view.setTextSize(20.0F);
                    view.setTextColor(-1);
                    view.setGravity(17);
                    return (View) view;
                }
                default: {
                    MainActivity activity = (MainActivity) this.owner;
                    int dayIndex = MainActivity.dayIndex;
                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    TextView view = new TextView((Context) activity);
                    view.setTextSize(20.0F);
                    view.setTextColor(-1);
                    view.setGravity(17);
                    return (View) view;
                }
            }

    }
}
