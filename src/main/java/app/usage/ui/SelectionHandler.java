/*
 * Handles two-argument selection callbacks for several screens, choosing by kind how to read the
 * arguments and which activity the stored target is cast to. Kind 0 validates and stores a
 * start/end time range for CheckAppForceActivity. Kind 2 starts loading a splash ad for
 * SplashActivity2. Kinds 1, 3 and any other value take a date string and a numeric offset and pass
 * them to updateDate. updateDate finds the chosen date's position among the days of a DayRangeList
 * built from the current time, then updates the export, weekly or sleep-history screen from that
 * position and the offset. Every path of invoke returns UnitValue.INSTANCE.
 */
package app.usage.ui;

import android.view.View;

import com.w.appusage.R;
import com.w.appusage.ui.CheckAppForceActivity;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.SplashActivity2;
import com.w.appusage.ui.WeeklyNewspaperActivity;
import com.w.appusage.ui.main.SleepHistoryActivity;
import com.w.appusage.view.TextWarpSwitcher;

import java.text.Format;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import java.util.List;

import ads.AdLoader;
import ads.AdSlotConfig;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import app.result.UnitValue;
import app.usage2.DayRangeList;
import app.usage2.DurationFormatter;
import collections.DayRangeIterator;
import app.binding.ExportBinding;
import databinding.ForceActivityBinding;
import databinding.SleepHistoryBinding;
import databinding.WeeklyNewspaperBinding;
import functions.BinaryFunction;
import S4.LambdaBase;
import intrinsics.KotlinIntrinsics;
import app.text.TextJoiner;
import text.StringUtils;

public final class SelectionHandler extends LambdaBase implements BinaryFunction {

    /**
     * Chooses the branch in invoke and again in updateDate, so kinds 1 and 3 keep their meaning in
     * both.
     */
    public final int kind;

    /**
     * Cast per kind: 0 to CheckAppForceActivity, 1 to ExportActivity, 2 to SplashActivity2, 3 to
     * WeeklyNewspaperActivity and any other value to SleepHistoryActivity; a mismatch throws
     * ClassCastException when the callback runs.
     */
    public final Object target;

    public SelectionHandler(Object appChartWidgetItem, int kind) {
        this.kind = kind;
        this.target = appChartWidgetItem;
    }

    @Override
    public final Object invoke(Object obj, Object obj2) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int kind = this.kind;
        Object target = this.target;
        switch (kind) {
            case 0:
                String start = (String) obj;
                String end = (String) obj2;
                // If either value is null, the stored range is cleared by writing null to
                // p_time_range and the default label is restored.
                if (start == null || end == null) {
                    ResourceHolder.getInstance().putPrefString("p_time_range", (String) null);
                    CheckAppForceActivity appForceActivity = (CheckAppForceActivity) target;
                    ForceActivityBinding forceActivityBinding = appForceActivity.binding;
                    if (forceActivityBinding == null) {
                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                        throw null;
                    }
                    forceActivityBinding.timeRangeText.setText(appForceActivity.getString(R.string.force_close_time_range));
                } else {
                    // Each time is split on a colon into hours and minutes and turned into minutes
                    // since midnight: "08:00" gives 480 and "08:20" gives 500. Integer.parseInt
                    // throws NumberFormatException on a non-numeric part.
                    List<String> list1 = StringUtils.split(start, new String[]{":"});
                    List<String> list2 = StringUtils.split(end, new String[]{":"});
                    int time1 = (Integer.parseInt(list1.get(0)) * 60) + Integer.parseInt(list1.get(1));
                    // The absolute difference ignores which time comes first. For 480 and 500 it
                    // is 20, which fails the check below, while "22:00" and "07:30" give |1320 -
                    // 450| = 870 and pass.
                    int range = Math.abs(time1 - ((Integer.parseInt(list2.get(0)) * 60) + Integer.parseInt(list2.get(1))));

                    // Ranges shorter than 30 minutes are rejected
                    if(range < 30)
                        CompatHelper.showShortResToast(R.string.force_activity_range_too_small);
                    else
                    {
                        // The range is stored as start and end joined by "&&", e.g.
                        // "22:00&&07:30", and the label text is built from start, "-" and end.
                        ResourceHolder.getInstance().putPrefString("p_time_range", start + "&&" + end);
                        ForceActivityBinding rangeBinding = ((CheckAppForceActivity) target).binding;
                        if (rangeBinding == null) {
                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                            throw null;
                        }
                        rangeBinding.timeRangeText.setText(TextJoiner.concat(start, "-", end));
                    }
                }
                return unitValue;
            case 1:
                String exportDate = (String) obj;
                // obj2 is read as a Number, so any boxed numeric type works; a null or non-Number
                // value throws before updateDate runs.
                int exportOffset = ((Number) obj2).intValue();
                updateDate(exportOffset, exportDate);
                return unitValue;
            case 2:
                AdLoader adLoader = (AdLoader) obj;
                AdSlotConfig adSlot = (AdSlotConfig) obj2;
                // Both ad objects are null-checked. The splash activity, wrapped in a
                // SplashErrorListener, is then handed to loadSplashAd with the slot and the value
                // 3500.
                KotlinIntrinsics.checkNotNullParameter(adLoader, "tTAdNative");
                KotlinIntrinsics.checkNotNullParameter(adSlot, "adSlot");

                adLoader.loadSplashAd(adSlot, new SplashErrorListener((SplashActivity2) target), 3500);
                return unitValue;
            case 3:
                String weekDate = (String) obj;
                int weekOffset = ((Number) obj2).intValue();
                updateDate(weekOffset, weekDate);
                return unitValue;
            default:
                String sleepDate = (String) obj;
                int sleepOffset = ((Number) obj2).intValue();
                updateDate(sleepOffset, sleepDate);
                return unitValue;
        }
    }

    /**
     * Shared by kinds 1, 3 and the default. date must be in the same text form as the formatted
     * days, otherwise no day matches and the position stays 0.
     */
    public final void updateDate(int offset, String date){
        // Stays 0 when no day matches; when several match, the last one wins because each match
        // overwrites it.
        int dayIndex = 0;

        switch (this.kind) {
            case 1: {
                KotlinIntrinsics.checkNotNullParameter(date, "date");
                long currentTime = System.currentTimeMillis() - (0 * 86400_000L);
                int timeOffset = DurationFormatter.dayStartOffset;
                // A positive dayStartOffset is subtracted from the current time before the day
                // list is built, while zero or negative offsets leave the time unchanged. With an
                // offset of 3,600,000 the list is built from one hour earlier.
                long startTime = currentTime -(timeOffset > 0 ? timeOffset : 0);
                DayRangeList days = new DayRangeList(startTime);
                Format monthFormat;

                monthFormat = new SimpleDateFormat("yyyy-MM-dd");
                DayRangeIterator dayIterator = new DayRangeIterator(days);
                int position = 0;
                // Index of the day matching the selected date
                while (dayIterator.hasNext()) {
                    // Each element is a day in epoch milliseconds; DateFormat.format accepts a
                    // Number and formats it as that instant in the default time zone.
                    long day = ((Number) dayIterator.next()).longValue();
                    String text = monthFormat.format(day);
                    KotlinIntrinsics.checkNotNullExpressionValue(text, "format(...)");
                    if(KotlinIntrinsics.areEqual(text, date)) dayIndex = position;
                    ++position;
                }

                ExportActivity exportActivity = (ExportActivity) target;
                ExportBinding startBinding = exportActivity.binding;
                if (startBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
                // The switchers' tags hold their current day positions as parsable text. A tag
                // must be set before this runs, since a null tag throws on toString.
                int startTag = Integer.parseInt(startBinding.startDaySwitcher.getTag().toString());
                ExportBinding endBinding = exportActivity.binding;

                if(endBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                int endTag = Integer.parseInt(endBinding.endDaySwitcher.getTag().toString());
                // The new start position is offset + dayIndex - 1 and the new end position is
                // dayIndex; with dayIndex 2 and offset 7 the start becomes 8 and the end 2.
                int totalDays = offset + dayIndex;
                // Nothing changes when both tags already equal the new positions, so no animation
                // is set and refreshLabels is not called.
                if(startTag == totalDays - 1 && endTag == dayIndex)  return;

                ExportBinding startAnimBinding = exportActivity.binding;
                if (startAnimBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextWarpSwitcher startTv = startAnimBinding.startDaySwitcher;
                KotlinIntrinsics.checkNotNullExpressionValue(startTv, "startTv");

                // Moving to a larger start position uses the plain fade pair, and an equal or
                // smaller one uses the left pair. Example: tag 5 with new start 8 takes the plain
                // fade.
                if (startTag < totalDays - 1) {
                    startTv.setOutAnimation(exportActivity, R.anim.text_fade_out);
                    startTv.setInAnimation(exportActivity, R.anim.text_fade_in);
                } else {
                    startTv.setInAnimation(exportActivity, R.anim.text_fade_in_left);
                    startTv.setOutAnimation(exportActivity, R.anim.text_fade_out_left);
                }

                ExportBinding endAnimBinding = exportActivity.binding;
                if (endAnimBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                TextWarpSwitcher endTv = endAnimBinding.endDaySwitcher;
                KotlinIntrinsics.checkNotNullExpressionValue(endTv, "endTv");

                // The end switcher follows the same rule, compared with dayIndex.
                if (endTag < dayIndex) {
                    endTv.setOutAnimation(exportActivity, R.anim.text_fade_out);
                    endTv.setInAnimation(exportActivity, R.anim.text_fade_in);
                } else {
                    endTv.setInAnimation(exportActivity, R.anim.text_fade_in_left);
                    endTv.setOutAnimation(exportActivity, R.anim.text_fade_out_left);
                }
                ExportBinding startTagBinding = exportActivity.binding;

                if(startTagBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // The tags are updated only after both animations are set and before
                // refreshLabels, which runs last.
                startTagBinding.startDaySwitcher.setTag(totalDays - 1);
                ExportBinding endTagBinding = exportActivity.binding;

                if(endTagBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                endTagBinding.endDaySwitcher.setTag(dayIndex);
                exportActivity.refreshLabels();
                return;
            }
            case 3: {
                KotlinIntrinsics.checkNotNullParameter(date, "date");
                long currentTime = System.currentTimeMillis() - (0 * 86400_000L);
                int timeOffset = DurationFormatter.dayStartOffset;
                long offsetTime = currentTime -(timeOffset > 0 ? timeOffset : 0);
                DayRangeList days = new DayRangeList(offsetTime);
                // Unlike the other branches, this one formats days with the activity's own
                // dateFormat, so date must use that format.
                WeeklyNewspaperActivity weeklyActivity = (WeeklyNewspaperActivity) target;

                DayRangeIterator dayIterator = new DayRangeIterator(days);
                int position = 0;
                while (dayIterator.hasNext()) {
                    long day = ((Number) dayIterator.next()).longValue();
                    Format dateFormat = weeklyActivity.dateFormat;
                    KotlinIntrinsics.checkNotNullParameter(dateFormat, "dateFormat");
                    String formatted = dateFormat.format(day);
                    KotlinIntrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                    if(KotlinIntrinsics.areEqual(formatted, date))
                        dayIndex = position;
                    position++;
                }

                // The activity's calendar is reset to the current time before the week is loaded.
                weeklyActivity.calendar = Calendar.getInstance();
                // Here the start is dayIndex + offset, without the - 1 that the export and sleep
                // branches use; dayIndex 2 and offset 7 give 9.
                weeklyActivity.weekStartDay = dayIndex + offset;
                // loadWeek receives only offset, and weekStartDay and calendar are written before
                // it runs.
                weeklyActivity.loadWeek(offset);
                WeeklyNewspaperBinding newspaperBinding = weeklyActivity.binding;

                if(newspaperBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                // Both hint views are hidden once a week is chosen.
                newspaperBinding.hintView.setVisibility(View.GONE);
                WeeklyNewspaperBinding viewBinding = weeklyActivity.binding;

                if(viewBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                viewBinding.hintLabel.setVisibility(View.GONE);
                return;
            }
            default: {
                KotlinIntrinsics.checkNotNullParameter(date, "date");
                long currentTime = System.currentTimeMillis() - (0 * 86400_000L);
                int timeOffset = DurationFormatter.dayStartOffset;
                long offsetTime = currentTime -(timeOffset > 0 ? timeOffset : 0);
                DayRangeList days = new DayRangeList(offsetTime);
                Format monthFormat = new SimpleDateFormat("yyyy-MM-dd");

                DayRangeIterator dayIterator = new DayRangeIterator(days);
                int position = 0;
                while (dayIterator.hasNext()) {
                    long day = ((Number) dayIterator.next()).longValue();
                    String formatted = monthFormat.format(day);
                    KotlinIntrinsics.checkNotNullExpressionValue(formatted, "format(...)");
                    if(KotlinIntrinsics.areEqual(formatted, date))
                        dayIndex = position;
                    position++;
                }

                // Same derivation as the export branch: dayIndex 2 and offset 7 give a start tag
                // of 8.
                int targetStart = offset + dayIndex - 1;

                SleepHistoryActivity historyActivity = (SleepHistoryActivity) target;
                SleepHistoryBinding historyBinding = historyActivity.binding;


                if(historyBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                historyBinding.startTv.setTag((Object)targetStart);
                SleepHistoryBinding viewBinding = historyActivity.binding;
                if(viewBinding == null) {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }

                viewBinding.endTv.setTag((Object)dayIndex);
                // Both tags are written before updateTimeLabels and loadSleepData run, in that
                // order.
                historyActivity.updateTimeLabels();
                historyActivity.loadSleepData();
            }
        }
    }
}
