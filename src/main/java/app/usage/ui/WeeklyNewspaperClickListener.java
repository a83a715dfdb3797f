/*
 * Dispatches clicks on WeeklyNewspaperActivity by switching_field. Selector 0 chooses the report
 * week. When the theme type is neither 9 nor 1 and App.isBeforeDeadline is false, it lists recent
 * Monday-to-Sunday weeks in a dialog handled by WeeklyDayChoiceListener. Otherwise it opens a
 * DatePickerDialog seeded from the title's tag. Selectors 1 to 4 open BlockManager.openChart with
 * chart types 0 to 3 and the same day range; any other value goes back.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.app.AlertDialog;
import android.view.View;

import app.helper.ActivityHelper;
import text.StringUtils;
import app.text.TextJoiner;
import app.usage.chart.BlockManager;
import intrinsics.KotlinIntrinsics;

import com.w.appusage.App;
import databinding.WeeklyNewspaperBinding;
import com.w.appusage.ui.WeeklyNewspaperActivity;
import com.w.appusage.ui.main.WeekDataActivity;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

public final class WeeklyNewspaperClickListener implements View.OnClickListener {
    /**
     * 0 is week selection, 1 to 4 open charts, and anything else is back.
     */
    public final int switching_field;
    public final WeeklyNewspaperActivity activity;

    public WeeklyNewspaperClickListener(WeeklyNewspaperActivity activity, int switching_field) {
        this.switching_field = switching_field;
        this.activity = activity;
    }

    @Override  // android.view.View.OnClickListener
    public final void onClick(View view) {
        switch (this.switching_field) {
            case 0:
                WeeklyNewspaperActivity weeklyNewspaperActivity = this.activity;
                ActivityHelper activityHelper = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(weeklyNewspaperActivity, "this$0");
                if (!App.isBeforeDeadline && 9 != BaseAppActivity.getThemeType() && 1 != BaseAppActivity.getThemeType()) {
                    boolean isBeforeDeadline = App.isBeforeDeadline;
                    boolean isVip = false;
                    // Three entries by default, or ten when the conditions checked again just
                    // above hold.
                    int i = 3;
                    if (isBeforeDeadline || 9 == BaseAppActivity.getThemeType() || 1 == BaseAppActivity.getThemeType()) {
                        isVip = true;
                    }
                    if (isVip) {
                        i = 10;
                    }
                    // Converts Calendar's DAY_OF_WEEK (Sunday 1 to Saturday 7) into Monday 1 to
                    // Sunday 7: Sunday becomes 7 and every other day drops by one.
                    int i2 = Calendar.getInstance().get(7);
                    if (i2 == 1) {
                        i2 = 7;
                    } else {
                        i2--;
                    }
                    ArrayList arrayList = new ArrayList();
                    String[] strArr = new String[i];
                    // Each pass adds 7 minus i2 days to today to reach a Sunday. Example on a
                    // Wednesday: i2 is 3, so +4 days gives the coming Sunday; next i2 is 10, so -3
                    // days gives last Sunday. arrayList keeps 3, 10, 17 for the choice listener.
                    for (int i3 = 0; i3 < i; i3++) {
                        arrayList.add(Integer.valueOf(i2));
                        Calendar instance = Calendar.getInstance();
                        instance.add(5, 0 - (i2 - 7));
                        // label each week as "start-end", the start lying six days before the end
                        String end = TextJoiner.join(WeeklyNewspaperActivity.padTwoDigits(instance.get(2) + 1), ".", WeeklyNewspaperActivity.padTwoDigits(instance.get(5)));
                        // Calendar months are zero-based, hence the +1; moving back six days from
                        // the Sunday gives that week's Monday, so each label reads
                        // month.day-month.day.
                        instance.add(5, -6);
                        strArr[i3] = TextJoiner.join(TextJoiner.join(WeeklyNewspaperActivity.padTwoDigits(instance.get(2) + 1), ".", WeeklyNewspaperActivity.padTwoDigits(instance.get(5))), "-", end);
                        i2 += 7;
                    }
                    // Without the extra condition, the last of the three entries becomes More, so
                    // only two actual weeks are listed.
                    if (!isVip) {
                        strArr[i - 1] = "More";
                    }
                    // The choice listener receives isVip, the entry count, the activity and the
                    // list of day offsets.
                    new AlertDialog.Builder(weeklyNewspaperActivity).setTitle(R.string.weekly_report_choose).setIcon(R.mipmap.icon_options).setItems(strArr, new WeeklyDayChoiceListener(isVip, i, weeklyNewspaperActivity, arrayList)).show();
                    return;
                }
                DatePickerDialog datePickerDialog = new DatePickerDialog(weeklyNewspaperActivity);
                // The picker's result goes to SelectionHandler with selector 3, bound to this
                // activity.
                datePickerDialog.extras = new SelectionHandler(weeklyNewspaperActivity, 3);
                WeeklyNewspaperBinding weeklyNewspaperBinding = weeklyNewspaperActivity.binding;
                if (weeklyNewspaperBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                }
                // The title's tag must hold at least two parts separated by &&. The second part is
                // passed as showDatePicker's first argument and the first part as its second. With
                // no tag, the picker is created but never shown.
                Object tag = weeklyNewspaperBinding.titleTime.getTag();
                if (tag != null) {
                    String str = tag.toString();
                    if (str != null) {
                        List split = StringUtils.split(str, new String[]{"&&"});
                        datePickerDialog.showDatePicker((String) split.get(1), (String) split.get(0));
                    }
                }
                return;
            case 1:
                WeeklyNewspaperActivity weeklyNewspaperActivity2 = this.activity;
                ActivityHelper activityHelper2 = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(weeklyNewspaperActivity2, "this$0");
                // A negative daysBefore becomes 6 and a negative daysAfter becomes 0, so an unset
                // range such as -1 and -1 opens the chart with 6 and 0.
                int i4 = weeklyNewspaperActivity2.daysBefore;
                if (i4 < 0) {
                    i4 = 6;
                }
                int i5 = weeklyNewspaperActivity2.daysAfter;
                if (i5 < 0) {
                    i5 = 0;
                }
                int defaultCode = WeekDataActivity.maxDays;
                // Chart type 0, with null for both middle arguments.
                BlockManager.openChart(weeklyNewspaperActivity2, 0, null, null, i4, i5);
                return;
            case 2:
                WeeklyNewspaperActivity weeklyNewspaperActivity3 = this.activity;
                ActivityHelper activityHelper3 = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(weeklyNewspaperActivity3, "this$0");
                // Same range defaults as selector 1; only the chart type differs, 1 here.
                int i6 = weeklyNewspaperActivity3.daysBefore;
                if (i6 < 0) {
                    i6 = 6;
                }
                int i7 = weeklyNewspaperActivity3.daysAfter;
                if (i7 < 0) {
                    i7 = 0;
                }
                int defaultCode2 = WeekDataActivity.maxDays;
                BlockManager.openChart(weeklyNewspaperActivity3, 1, null, null, i6, i7);
                return;
            case 3:
                WeeklyNewspaperActivity weeklyNewspaperActivity4 = this.activity;
                ActivityHelper activityHelper4 = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(weeklyNewspaperActivity4, "this$0");
                // Same range defaults; chart type 2.
                int i8 = weeklyNewspaperActivity4.daysBefore;
                if (i8 < 0) {
                    i8 = 6;
                }
                int i9 = weeklyNewspaperActivity4.daysAfter;
                if (i9 < 0) {
                    i9 = 0;
                }
                int defaultCode3 = WeekDataActivity.maxDays;
                BlockManager.openChart(weeklyNewspaperActivity4, 2, null, null, i8, i9);
                return;
            case 4:
                WeeklyNewspaperActivity weeklyNewspaperActivity5 = this.activity;
                ActivityHelper activityHelper5 = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(weeklyNewspaperActivity5, "this$0");
                // Same range defaults; chart type 3.
                int i10 = weeklyNewspaperActivity5.daysBefore;
                if (i10 < 0) {
                    i10 = 6;
                }
                int i11 = weeklyNewspaperActivity5.daysAfter;
                if (i11 < 0) {
                    i11 = 0;
                }
                int defaultCode4 = WeekDataActivity.maxDays;
                BlockManager.openChart(weeklyNewspaperActivity5, 3, null, null, i10, i11);
                return;
            default:
                WeeklyNewspaperActivity weeklyNewspaperActivity6 = this.activity;
                ActivityHelper activityHelper6 = WeeklyNewspaperActivity.DEFAULT_RANGE;
                KotlinIntrinsics.checkNotNullParameter(weeklyNewspaperActivity6, "this$0");
                // Back goes through onBackPressed, so any override in the activity applies.
                weeklyNewspaperActivity6.onBackPressed();
                return;
        }
    }
}
