/*
 * Handles a pick in the week start day choice dialog of WeeklyNewspaperActivity. Unless
 * isAllOption is set, the last of optionCount entries goes to BlockManager.openBlock instead of
 * choosing a day. Any other pick resets the activity's calendar to now and maps the position
 * through indexList to weekStartDay. It then calls loadWeek(7) and shows the top and bottom
 * dividers only when the first entry was picked.
 */
package app.usage.ui;

import android.content.DialogInterface;
import android.view.View;

import com.w.appusage.ui.WeeklyNewspaperActivity;

import java.util.ArrayList;
import java.util.Calendar;

import databinding.WeeklyNewspaperBinding;
import app.helper.ActivityHelper;
import intrinsics.KotlinIntrinsics;
import app.usage.chart.BlockManager;
import app.usage2.ConstantKeys;

public final class WeeklyDayChoiceListener implements DialogInterface.OnClickListener{
    /**
     * When true, no entry is treated as the special last item, so every position is looked up in
     * indexList.
     */
    public final boolean isAllOption;
    public final int optionCount;
    public final WeeklyNewspaperActivity activity;
    /**
     * Position-to-day table: the entry at which holds the weekStartDay value for that dialog row,
     * and it must cover every position that reaches the day branch.
     */
    public final ArrayList indexList;

    public WeeklyDayChoiceListener(boolean isAllOption, int optionCount, WeeklyNewspaperActivity activity, ArrayList indexList) {
        this.isAllOption = isAllOption;
        this.optionCount = optionCount;
        this.activity = activity;
        this.indexList = indexList;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        ActivityHelper helper = WeeklyNewspaperActivity.DEFAULT_RANGE;
        WeeklyNewspaperActivity activity = this.activity;
        KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
        ArrayList indexList = this.indexList;
        KotlinIntrinsics.checkNotNullParameter(indexList, "$indexList");
        // With optionCount 8 and isAllOption false, position 7 goes to openBlock, and positions 0
        // to 6 select a day.
        if (!this.isAllOption && which == this.optionCount - 1) {
            String key = ConstantKeys.key;
            BlockManager.openBlock(activity);
        } else {
            // The calendar is reset to the current time and weekStartDay is set before loadWeek(7)
            // is called.
            activity.calendar = Calendar.getInstance();
            Object index = indexList.get(which);
            KotlinIntrinsics.checkNotNullExpressionValue(index, "get(...)");
            activity.weekStartDay = ((Number) index).intValue();
            activity.loadWeek(7);
            // Position 0 shows both dividers; any other position hides them with GONE, which also
            // removes their space from the layout.
            if (which == 0) {
                WeeklyNewspaperBinding binding = activity.binding;
                WeeklyNewspaperBinding checkedBinding = null;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.topDivider.setVisibility(View.VISIBLE);
                binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                } else {
                    checkedBinding = binding;
                }

                checkedBinding.bottomDivider.setVisibility(View.VISIBLE);
            } else {
                WeeklyNewspaperBinding binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.topDivider.setVisibility(View.GONE);
                binding = activity.binding;
                if (binding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                binding.bottomDivider.setVisibility(View.GONE);
            }
        }
        }
}
