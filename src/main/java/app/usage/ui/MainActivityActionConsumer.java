/*
 * One ActionConsumer whose mode picks what happens on the main screen; the value passed to accept
 * is never read. Mode 0 steps the date switcher to the next day, either freely or after an access
 * check. Mode 1 launches a SupportOrInfoAction, and mode 3 opens the weekly app-times screen for a
 * result. Modes 2, 4 and 5 and any other value call BlockManager.openWeekData with index 1, 0, 2
 * and 3, each with a different anchor view. Every mode that uses the binding throws if it has not
 * been assigned.
 */
package app.usage.ui;

import android.content.Intent;

import com.w.appusage.App;
import com.w.appusage.R;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.main.WeekDataActivity;
import com.w.appusage.ui.main.WeekDetailAppTimesActivity;

import app.usage.chart.BlockManager;
import app.usage2.ConstantKeys;
import callback.ActionConsumer;
import app.usage2.DayRangeList;
import databinding.ActivityMainBinding;
import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;

public final class MainActivityActionConsumer implements ActionConsumer {
    public final MainActivity activity;
    /**
     * Fixed per instance; any value above 5 behaves like the default branch, week data index 3.
     */
    public final int mode;

    public MainActivityActionConsumer(MainActivity mainActivity, int mode) {
        this.mode = mode;
        this.activity = mainActivity;
    }

    @Override
    public final void accept(Object obj) {
        switch (this.mode) {
            case 0:
                MainActivity mainActivity = this.activity;
                int i = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity, "this$0");
                // The move needs no check while dayIndex is below 6, while App.isBeforeDeadline is
                // set, or when AppChartWidgetItem.getMode() returns 9 or 1. For example, dayIndex
                // 6 with the flag false and mode 0 skips this branch and goes to the access check.
                if (MainActivity.dayIndex < 6 || App.isBeforeDeadline || 9 == AppChartWidgetItem.getMode() || 1 == AppChartWidgetItem.getMode()) {
                    ActivityMainBinding activityMainBinding = mainActivity.binding;
                    if (activityMainBinding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    // Both animations are set before showDay so the switch slides in the
                    // push-right direction. They are set even when the index check below then does
                    // nothing.
                    activityMainBinding.dateSwitcher.setOutAnimation(mainActivity, R.anim.push_right_out);
                    ActivityMainBinding activityMainBinding2 = mainActivity.binding;
                    if (activityMainBinding2 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding2.dateSwitcher.setInAnimation(mainActivity, R.anim.push_right_in);
                    int i2 = MainActivity.dayIndex + 1;
                    DayRangeList dateList = mainActivity.dateList;
                    // The last index is dateList.getSize() - 1, or 6 when dateList is null. For
                    // example, dayIndex 6 with a null list gives 7 > 6, so nothing happens on the
                    // last day.
                    if (i2 <= (dateList != null ? dateList.getSize() : 7) - 1) {
                        mainActivity.showDay(i2);
                        return;
                    }
                    return;
                }
                String key = ConstantKeys.KEY;
                // Outside the free cases, the step needs BlockManager.checkAccess(mainActivity, 2)
                // to return true; when it returns false nothing changes. The steps inside repeat
                // the branch above, with the same upper bound.
                if (BlockManager.checkAccess(mainActivity, 2)) {
                    ActivityMainBinding activityMainBinding3 = mainActivity.binding;
                    if (activityMainBinding3 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding3.dateSwitcher.setOutAnimation(mainActivity, R.anim.push_right_out);
                    ActivityMainBinding activityMainBinding4 = mainActivity.binding;
                    if (activityMainBinding4 == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    activityMainBinding4.dateSwitcher.setInAnimation(mainActivity, R.anim.push_right_in);
                    int i4 = MainActivity.dayIndex + 1;
                    DayRangeList dateList2 = mainActivity.dateList;
                    if (i4 <= (dateList2 != null ? dateList2.getSize() : 7) - 1) {
                        mainActivity.showDay(i4);
                        return;
                    }
                    return;
                }
                return;
            case 1:
                MainActivity mainActivity2 = this.activity;
                int i3 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity2, "this$0");
                int i6 = SettingsConstants.REQUEST_CODE;
                // The activity and a new SupportOrInfoAction in its mode 0 are handed to
                // ActivityHelper.launch with false as its flag.
                ActivityHelper.launch(mainActivity2, false, new SupportOrInfoAction(mainActivity2, 0));
                return;
            case 2:
                MainActivity mainActivity3 = this.activity;
                int i7 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity3, "this$0");
                int i8 = WeekDataActivity.maxDays;
                ActivityMainBinding activityMainBinding5 = mainActivity3.binding;
                if (activityMainBinding5 != null) {
                    // Index 1, with firstCardLl as the anchor view; headerTitleTv is passed in
                    // every openWeekData mode.
                    BlockManager.openWeekData(mainActivity3, 1, activityMainBinding5.firstCardLl, activityMainBinding5.headerTitleTv);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 3:
                MainActivity mainActivity4 = this.activity;
                int i9 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity4, "this$0");
                int i10 = WeekDetailAppTimesActivity.dayOffset;
                ActivityMainBinding activityMainBinding6 = mainActivity4.binding;
                if (activityMainBinding6 == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // String.valueOf turns a null tag into the text "null", so this extra is always a
                // non-null string.
                String valueOf = String.valueOf(activityMainBinding6.tabModuleLl.getTag());
                Intent intent = new Intent(mainActivity4, WeekDetailAppTimesActivity.class);
                intent.putExtra("timeSacleStr", valueOf);
                // Request code 1 lets onActivityResult tell this launch apart from other requests.
                mainActivity4.startActivityForResult(intent, 1);
                return;
            case 4:
                MainActivity mainActivity5 = this.activity;
                int i11 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity5, "this$0");
                int i12 = WeekDataActivity.maxDays;
                ActivityMainBinding activityMainBinding7 = mainActivity5.binding;
                if (activityMainBinding7 != null) {
                    // Index 0, anchored on headerLl.
                    BlockManager.openWeekData(mainActivity5, 0, activityMainBinding7.headerLl, activityMainBinding7.headerTitleTv);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            case 5:
                MainActivity mainActivity6 = this.activity;
                int i13 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity6, "this$0");
                int i14 = WeekDataActivity.maxDays;
                ActivityMainBinding activityMainBinding8 = mainActivity6.binding;
                if (activityMainBinding8 != null) {
                    // Index 2, anchored on bottomActionTv.
                    BlockManager.openWeekData(mainActivity6, 2, activityMainBinding8.bottomActionTv, activityMainBinding8.headerTitleTv);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            default:
                MainActivity mainActivity7 = this.activity;
                int i15 = MainActivity.dayIndex;
                KotlinIntrinsics.checkNotNullParameter(mainActivity7, "this$0");
                int i16 = WeekDataActivity.maxDays;
                ActivityMainBinding activityMainBinding9 = mainActivity7.binding;
                if (activityMainBinding9 != null) {
                    // Index 3, anchored on secondCardLl; reached for every mode value not listed
                    // above.
                    BlockManager.openWeekData(mainActivity7, 3, activityMainBinding9.secondCardLl, activityMainBinding9.headerTitleTv);
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
        }
    }
}
