/*
 * Builds the usage data for a range of day values when subscribed to, and delivers it as a single
 * onNext followed by onComplete. The kind field picks the branch. Kind 0 casts owner to a
 * SleepHistoryActivity and builds one daily summary per day, counting up from startValue to
 * endValue. Any other kind casts owner to a WeekDataActivity and refills that activity's shared
 * weekFormatter model from its usage repository, counting down. The model doubles as a cache keyed
 * by the "start-end" text, so a repeated range is emitted without reloading. An early return while
 * the activity is finishing leaves the emitter with neither onNext nor onComplete.
 */
package app.usage.chart;

import android.content.Context;

import com.w.appusage.ui.main.SleepHistoryActivity;
import com.w.appusage.ui.main.WeekDataActivity;

import java.util.ArrayList;

import io.reactivex.ObservableEmitter;
import app.usage.support.UsageUtils;
import app.usage.ui.BaseAppActivity;
import app.traffic.UsageStatsCache;
import app.usage2.AppUsageUtils;
import intrinsics.KotlinIntrinsics;

public final class HistoryDataEmitter implements io.reactivex.ObservableOnSubscribe {

    /**
     * Chooses the branch in subscribe and so fixes the type owner is cast to. A kind that does not
     * match owner's real class throws ClassCastException.
     */
    public final int kind;
    /**
     * The first day value. Kind 0 counts up from it and other kinds count down from it, so the two
     * branches expect opposite orderings of startValue and endValue.
     */
    public final int startValue;
    /**
     * The inclusive last day value. If it lies on the wrong side of startValue for the branch, the
     * loop never runs and an empty result is emitted.
     */
    public final int endValue;
    public final BaseAppActivity owner;

    public HistoryDataEmitter(int startValue, int endValue, BaseAppActivity baseAppActivity, int kind)  {
      this.kind = kind;
        this.startValue = startValue;
        this.endValue = endValue;
        this.owner = baseAppActivity;
    }

  @Override
  public final void subscribe(ObservableEmitter emitter) {

            switch (kind) {
                case 0: {
                    int end = this.endValue;
                    int day = this.startValue;
                    SleepHistoryActivity activity = (SleepHistoryActivity) this.owner;
                    int zero = SleepHistoryActivity.ZERO;

                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    // Summaries are added in ascending day order. For example, startValue 3 and
                    // endValue 5 give summaries for days 3, 4 and 5.
                    ArrayList summaries = new ArrayList();
                    // An inverted range (start after end) skips the loop and emits an empty list.
                    if (day <= end) {
                        while (true) {
                            // Checked before each day so that a closing activity stops the work;
                            // this return sends nothing to the emitter.
                            if (activity.isFinishing()) {
                                return;
                            }

                            Context context = activity.getApplicationContext();
                            KotlinIntrinsics.checkNotNullExpressionValue(context, "getApplicationContext(...)");
                            summaries.add(UsageUtils.buildDailySummary(context, day));
                            // Breaking on equality before the increment keeps endValue inclusive.
                            // It also means day never steps past endValue, even when endValue is
                            // Integer.MAX_VALUE.
                            if (day == end) {
                                break;
                            }

                            ++day;
                        }
                    }

                    emitter.onNext(summaries);
                    emitter.onComplete();
                    return;
                }
                default: {
                    int end = this.endValue;
                    int day = this.startValue;
                    WeekDataActivity activity = (WeekDataActivity) this.owner;
                    int maxDays = WeekDataActivity.maxDays;

                    KotlinIntrinsics.checkNotNullParameter(activity, "this$0");
                    // The cache key for the requested range. For example, startValue 6 and
                    // endValue 0 give "6-0".
                    String key = day + "-" + end;
                    SelectionModel model = activity.weekFormatter;
                    // If the model already holds this exact range, it is emitted unchanged and the
                    // repository is not touched.
                    if (KotlinIntrinsics.areEqual(key, model.key)) {
                        emitter.onNext(model);
                        emitter.onComplete();
                        AppUsageUtils.logDebug(activity, "week 开始从缓存中时间段内的数据");
                    } else {
                        AppUsageUtils.logDebug(activity, "week 开始计算时间段内的数据");
                        // Each per-day list and flattened list in the shared model is cleared in
                        // place rather than replaced, so any other holder of these list references
                        // sees the refill.
                        ArrayList overlapTimes = model.overlapTimes;
                        overlapTimes.clear();
                        ArrayList mergedEvents = model.mergedEvents;
                        mergedEvents.clear();
                        ArrayList allMergedEvents = model.allMergedEvents;
                        allMergedEvents.clear();
                        ArrayList appEventLists = model.appEventLists;
                        appEventLists.clear();
                        ArrayList allAppEvents = model.allAppEvents;
                        allAppEvents.clear();
                        ArrayList usageRecordLists = model.usageRecordLists;
                        usageRecordLists.clear();
                        ArrayList allUsageRecords = model.allUsageRecords;
                        allUsageRecords.clear();
                        long startTime = System.currentTimeMillis();
                        // Walks the days backwards from the start value down to the end value.
                        if (end <= day) {
                            while (true) {
                                // usageRepository is re-read and null-checked before every use. An
                                // unset repository raises the uninitialized-property exception,
                                // and the throw null that follows is never reached.
                                UsageStatsCache repository = activity.usageRepository;
                                if (repository == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                    throw null;
                                }

                                // loadDay runs before the getters below, which then read the data
                                // for this day.
                                repository.loadDay(day);
                                // Checked after each load so a closing activity aborts mid-range.
                                // The model's key stays unchanged and the emitter gets no event.
                                if (activity.isFinishing()) {
                                    AppUsageUtils.logDebug(activity, "跳过 " + day);
                                    return;
                                }

                                repository = activity.usageRepository;
                                if (repository == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                    throw null;
                                }

                                // Values are appended in descending day order, so index 0 of every
                                // per-day list belongs to startValue's day.
                                overlapTimes.add(repository.getOverlapTime());
                                repository = activity.usageRepository;
                                if (repository == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                    throw null;
                                }

                                ArrayList dayMergedEvents = repository.getMergedEvents();
                                // A fresh ArrayList is built from the day's list, so later changes
                                // to the repository's list do not alter the stored entry. The copy
                                // goes into both the per-day list and the flattened all-days list.
                                ArrayList mergedCopy = new ArrayList(dayMergedEvents);
                                mergedEvents.add(mergedCopy);
                                allMergedEvents.addAll(mergedCopy);
                                repository = activity.usageRepository;
                                if (repository == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                    throw null;
                                }

                                ArrayList dayAppEvents = repository.getAppEvents();
                                ArrayList appEventsCopy = new ArrayList(dayAppEvents);
                                appEventLists.add(appEventsCopy);
                                allAppEvents.addAll(appEventsCopy);
                                repository = activity.usageRepository;
                                if (repository == null) {
                                    KotlinIntrinsics.throwUninitializedPropertyAccessException("mUseTimeDataManager");
                                    throw null;
                                }

                                ArrayList dayUsageRecords = repository.getUsageRecords();
                                ArrayList usageRecordsCopy = new ArrayList(dayUsageRecords);
                                usageRecordLists.add(usageRecordsCopy);
                                allUsageRecords.addAll(usageRecordsCopy);
                                // Breaking on equality keeps endValue inclusive. For example,
                                // startValue 6 and endValue 0 load days 6, 5, 4, 3, 2, 1 and 0,
                                // seven in all.
                                if (day == end) {
                                    break;
                                }

                                --day;
                            }
                        }

                        KotlinIntrinsics.checkNotNullParameter(key, "<set-?>");
                        // The key is stored only after every day has loaded, so a later call with
                        // the same range takes the cached branch.
                        model.key = key;
                        // Logs the elapsed time of the load in milliseconds.
                        AppUsageUtils.logDebug(activity, "查询数据 " + (System.currentTimeMillis() - startTime));
                        emitter.onNext(model);
                        emitter.onComplete();
                    }
                    return;
                }
        }


    }
}
