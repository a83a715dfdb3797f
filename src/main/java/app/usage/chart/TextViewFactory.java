/*
 * ViewSwitcher factory that builds the TextViews a WeekDataActivity switcher alternates between.
 * Both caseId branches build the same view: 20 sp text, colour -1 (0xFFFFFFFF, opaque white) and
 * gravity 17, using the activity as its Context. ViewSwitcher.setFactory calls makeView once for
 * each of its two children, so every call must return a new view.
 */
package app.usage.chart;

import android.view.View;
import android.widget.TextView;
import android.widget.ViewSwitcher;

import com.w.appusage.ui.main.WeekDataActivity;

import intrinsics.KotlinIntrinsics;

public final class TextViewFactory implements ViewSwitcher.ViewFactory {
    public final int caseId;
    public final WeekDataActivity activity;

    public TextViewFactory(WeekDataActivity weekDataActivity, int caseId) {
        this.caseId = caseId;
        this.activity = weekDataActivity;
    }

    @Override
    public final View makeView() {
        switch (this.caseId) {
            case 0:
                WeekDataActivity weekDataActivity = this.activity;
                int maxDays = WeekDataActivity.maxDays;
                KotlinIntrinsics.checkNotNullParameter(weekDataActivity, "this$0");
                TextView textView = new TextView(weekDataActivity);
                textView.setTextSize(20.0f);
                textView.setTextColor(-1);
                textView.setGravity(17);
                return textView;
            default:
                WeekDataActivity weekDataActivity2 = this.activity;
                int maxDays2 = WeekDataActivity.maxDays;
                KotlinIntrinsics.checkNotNullParameter(weekDataActivity2, "this$0");
                TextView textView2 = new TextView(weekDataActivity2);
                textView2.setTextSize(20.0f);
                textView2.setTextColor(-1);
                textView2.setGravity(17);
                return textView2;
        }
    }
}
