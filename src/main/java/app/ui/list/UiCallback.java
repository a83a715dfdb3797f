/*
 * Routes one Function1 callback to many unrelated screen and service handlers: the kind fixed at
 * construction selects a branch in invoke, and target is cast to the receiver that branch expects.
 * Several kinds only unwrap the argument and delegate to handleResult, handleMessage or
 * handleError, which switch on kind again to pick their receiver. The sleep branch turns a list of
 * sleep entries into chart axis labels, averages and a late-night count. The limitation branch
 * compares the foreground app's usage with the active limit groups to show a countdown, a tip or a
 * block, reusing a per-service LimitationAppTimeCache and static LimitationService fields from one
 * tick to the next.
 */
package app.ui.list;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.text.TextUtils;
import android.view.SurfaceHolder;
import android.view.View;
import android.widget.TextView;

import androidx.constraintlayout.widget.Guideline;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import com.github.vivchar.viewpagerindicator.ViewPagerIndicator;
import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.R;
import com.w.appusage.provider.LiveWallpaperPicActivity;
import com.w.appusage.provider.LiveWallpaperService;
import com.w.appusage.ui.SplashActivity2;
import com.w.appusage.ui.main.SleepHistoryActivity;
import com.w.appusage.ui.main.WeekDataActivity;
import com.w.appusage.ui.service.BlackHoleListActivity;
import com.w.appusage.ui.service.BlockTimingActivity;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationService;
import com.w.appusage.view.LoadingBtn;
import com.w.utils.bean.AdConfig;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Calendar;
import java.util.Iterator;
import java.util.List;
import java.util.ListIterator;

import kotlin.jvm.functions.Function1;

import app.result.SynchronizedLazy;
import app.result.UnitValue;
import app.usage2.AppUsageUtils;
import app.usage2.DurationFormatter;
import app.usage2.LoginPromptSheet;
import app.usage2.TaskApp;
import app.usage2.TimeUtils;
import app.usage2.UsageStatsUtil;
import app.traffic.AppUsageRecord2;
import app.traffic.SleepHistoryBean;
import app.traffic.UsageTracker;
import app.health.FloatingWidget;
import app.health.LazyServiceProvider;
import app.health.LimitationApp;
import app.health.LimitationAppGroup;
import app.health.LimitationAppTimeCache;
import app.health.LimitationCallback;
import app.health.LimitationTipTask;
import app.health.OverlayLockManager;
import app.usage.ui.AppLimitationTime;
import app.usage.chart.BlockManager;
import app.usage.chart.LongMatchMapper;
import app.usage.chart.SelectionModel;
import app.usage.chart.SleepRefreshRunnable;
import app.widget.Function1Consumer;
import app.background.WallpaperEngine;
import app.background.WallpaperSurfaceView;
import app.wallpaper.WallpaperHelper;
import app.compat.CompatHelper;
import app.compat.ResourceHolder;
import app.util.sequence.GeneratorSequence;
import app.util.sequence.ListUtil;
import intrinsics.KotlinIntrinsics;
import binding.ActivityBinding;
import databinding.SleepHistoryBinding;
import app.binding.ExportBinding;
import app.view.BlackHoleBinding;
import app.layout.ConstraintParams;
import S4.LambdaBase;
import kotlin.jvm.internal.Ref;
import app.text.TextJoiner;
import compat.ColorCompat;
import app.config.ConfigStore;
import text.StringUtils;
import text.TimeSpanParser;
import collections.CollectionUtils;
import app.collections.CollectionSelf;

/**
 * Implements Function1 so one instance can be passed wherever a single-argument callback is
 * expected; the kind given to the constructor fixes which branch runs for the object's whole life.
 */
public final class UiCallback extends LambdaBase implements Function1 {
    /**
     * Selects the branch in invoke and, through it, in the three helpers; each helper names only
     * some of the kinds routed to it, so kinds 6, 8 and 12 arrive through the helpers' default
     * branches.
     */
    public final int kind;
    /**
     * Receiver whose type depends on kind; every branch casts it without a check, so a mismatched
     * kind and target pair fails with ClassCastException when the callback runs, not at
     * construction.
     */
    public final Object target;

    public UiCallback(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Handles integer results for kinds 2 and 6, each branch casting target to its own activity
     * type.
     */
    public final void handleResult(Integer integer) {
        Object obj = this.target;
        switch (this.kind) {
            case 2: {
                SplashActivity2 splashActivity2 = (SplashActivity2) obj;
                // Logs the raw result before any decision, so a null or unexpected code is still
                // visible in the debug log.
                AppUsageUtils.logDebug(splashActivity2, "广告处理完成 " + integer);
                // Only a result of 1 starts an ad load; any other value, including null, leaves
                // the splash screen as it is.
                if (integer != null && integer.intValue() == 1) {
                    // -1 means no ad type has been chosen yet, so the type is read once from the
                    // stored ad_proportion config, with a new AdConfig(100, 1) passed as the
                    // default object, and then kept on the activity for later calls.
                    if (splashActivity2.adType == -1) {
                        AdConfig config = new AdConfig(100, 1);
                        splashActivity2.adType = ((AdConfig) ConfigStore.instance.getObject(config, "ad_proportion")).getCurAdType();
                        AppUsageUtils.logDebug(splashActivity2, "_AD_P " + splashActivity2.adType);
                    }
                    // Any type other than AD_TYPE_GDT falls through to loadTtAd, so an unknown
                    // type still loads that ad.
                    if (splashActivity2.adType == AdConfig.AD_TYPE_GDT) {
                        splashActivity2.loadGdtAd();
                    } else {
                        splashActivity2.loadTtAd();
                    }
                }
                return;
            }
            // Reached for kind 6, whose target is the block timing screen.
            default: {
                BlockTimingActivity blockTimingActivity = (BlockTimingActivity) obj;
                // -1 is the failure code; every other value is read as a duration and appended to
                // the success text before the activity closes. The failure toast leaves the screen
                // open.
                if (integer == null || integer.intValue() != -1) {
                    CompatHelper.showShortToast(blockTimingActivity.getString(R.string.punishment_success) + DurationFormatter.format(blockTimingActivity, integer.intValue()));
                    blockTimingActivity.finish();
                } else {
                    CompatHelper.showShortToast(blockTimingActivity.getString(R.string.p_operation_failed));
                }
                return;
            }
        }
    }

    /**
     * The string argument is read by neither branch; the call only signals that the awaited work
     * has finished.
     */
    public final void handleMessage(String str) {
        Object obj = this.target;
        switch (this.kind) {
            case 1: {
                LiveWallpaperPicActivity liveWallpaperPicActivity = (LiveWallpaperPicActivity) obj;
                // When the live wallpaper is already active, the running engine's surface is
                // redrawn in place; otherwise the activity is passed to setLiveWallpaper as both
                // arguments.
                if (WallpaperHelper.isLiveWallpaperSet(WallpaperHelper.getAppInstance())) {
                    WallpaperEngine wallpaperEngine = LiveWallpaperService.engine;
                    if (wallpaperEngine != null) {
                        WallpaperSurfaceView wallpaperSurfaceView = wallpaperEngine.surfaceView;
                        if (wallpaperSurfaceView != null) {
                            // The view's bitmap field is cleared before drawWallpaper runs with
                            // the engine's surface holder.
                            wallpaperSurfaceView.bitmap = null;
                        }
                        if (wallpaperSurfaceView != null) {
                            SurfaceHolder surfaceHolder = wallpaperEngine.getSurfaceHolder();
                            wallpaperSurfaceView.getWidth();
                            wallpaperSurfaceView.getHeight();
                            wallpaperSurfaceView.drawWallpaper(surfaceHolder);
                        }
                    }
                } else {
                    WallpaperHelper.setLiveWallpaper(liveWallpaperPicActivity, liveWallpaperPicActivity);
                }
                // The activity finishes on both paths, even when the engine or its view is null
                // and nothing was redrawn.
                liveWallpaperPicActivity.finish();
                return;
            }
            // Kind 8: refreshes the limitation notification using the lock manager's context; any
            // exception is printed and not rethrown.
            default:
                try {
                    LimitationNotifier.refresh(((OverlayLockManager) obj).context);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
        }
    }

    /**
     * Each branch undoes the waiting state of the screen whose work failed and prints the
     * throwable; exceptions thrown during that undo are caught, so they do not escape from this
     * method.
     */
    public final void handleError(Throwable th) {
        Object obj = this.target;
        switch (this.kind) {
            // Kind 9 prints the failure first, then stops the loading button held in the target's
            // c field.
            case 9:
                th.printStackTrace();
                try {
                    ((LoadingBtn) ((android.support.v4.media.b_2) obj).c).stopLoading();
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return;
            // Kind 10 stops the binding's loading button first, then prints the failure, so the
            // button is released even before the trace is written.
            case 10:
                try {
                    ((LoadingBtn) ((ActivityBinding) obj).loadingButton).stopLoading();
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                th.printStackTrace();
                return;
            // Kind 11 dismisses the login sheet's dialog when one exists; a failure while
            // dismissing is ignored without printing.
            case 11:
                try {
                    Dialog dialog = ((LoginPromptSheet) obj).dialog;
                    if (dialog != null) {
                        dialog.dismiss();
                    }
                } catch (Exception e3) {
                    // dismissing a dialog that is already gone is harmless
                }
                th.printStackTrace();
                return;
            // Kind 12: both printing and hiding the export progress bar sit inside the try, so a
            // failure in either is printed and not rethrown.
            default:
                try {
                    th.printStackTrace();
                    ((ExportBinding) obj).progressBar.setVisibility(View.GONE);
                } catch (Exception e4) {
                    e4.printStackTrace();
                }
                return;
        }
    }

    /**
     * Returns UnitValue.INSTANCE for every kind except the default, which returns a String; kinds
     * 1, 2, 6, 8 and 9 to 12 only cast the argument and delegate to a helper.
     */
    @Override
    public final Object invoke(Object obj) {
        UnitValue unit = UnitValue.INSTANCE;
        Object obj2 = this.target;
        switch (this.kind) {
            case 0: {
                Bitmap it = (Bitmap) obj;
                // Kind 0 puts a loaded bitmap into the holder's icon view; errors such as a
                // recycled holder are printed and swallowed.
                try {
                    ((IconViewHolder) obj2).iconView.setImageBitmap(it);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return unit;
            }
            case 1:
                handleMessage((String) obj);
                return unit;
            case 2:
                handleResult((Integer) obj);
                return unit;
            case 3: {
                // Kind 3 receives SleepHistoryBean entries and rebuilds the chart axis, the
                // summary texts and the adapter data.
                List list2 = (List) obj;
                SleepHistoryActivity sleepHistoryActivity = (SleepHistoryActivity) obj2;
                SleepHistoryBinding sleepHistoryBinding = sleepHistoryActivity.binding;
                if (sleepHistoryBinding == null) {
                    KotlinIntrinsics.throwUninitialized("binding");
                    throw null;
                }
                // The refresh runnable is posted 500 ms later for every delivery, including an
                // empty list.
                sleepHistoryBinding.chartView.postDelayed(new SleepRefreshRunnable(sleepHistoryActivity, 1), 500L);
                // An empty list leaves the previous axis, texts and adapter data untouched.
                if (!list2.isEmpty()) {
                    // Preference hour that defines a late night; 0 selects midnight.
                    int lateSleepHour = ResourceHolder.getInstance().getPrefInt("late_sleep_hour", 0);
                    Iterator it9 = list2.iterator();
                    // Bed offsets are signed minutes around midnight and wake sums are minutes
                    // after midnight; the min and max values live on a shifted axis on which 1440
                    // is the first midnight.
                    long bedTimeSum = 0L;
                    long wakeTimeSum = 0L;
                    long durationSum = 0L;
                    long maxSleep = 0L;
                    int minBedTimeMin = Integer.MAX_VALUE;
                    int maxWakeUpTime = Integer.MIN_VALUE;
                    int goodDays = 0;
                    int lateDays = 0;
                    long minSleepDuration = Long.MAX_VALUE;
                    while (it9.hasNext()) {
                        SleepHistoryBean sleepHistoryBean = (SleepHistoryBean) it9.next();
                        // Entries with "--" for either time are skipped, so they count toward
                        // neither goodDays nor the averages, but they still count in list2.size()
                        // used by the late-night text.
                        if (!KotlinIntrinsics.areEqual(sleepHistoryBean.bedTime, "--") && !KotlinIntrinsics.areEqual(sleepHistoryBean.wakeUpTime, "--")) {
                            goodDays++;
                            List bedParts = StringUtils.split(sleepHistoryBean.bedTime, new String[]{":"});
                            List wakeParts = StringUtils.split(sleepHistoryBean.wakeUpTime, new String[]{":"});
                            // Example: "23:30" gives 1410 and stays; "01:15" gives 75, then 1515
                            // after the shift, so both bedtimes sort on one night axis.
                            int bedTimeMin = Integer.parseInt((String) bedParts.get(0)) * 60 + Integer.parseInt((String) bedParts.get(1));
                            // bedtimes up to 18:00 belong to the next day
                            if (bedTimeMin <= 1080) {
                                bedTimeMin += 1440;
                            }
                            if (bedTimeMin < minBedTimeMin) {
                                minBedTimeMin = bedTimeMin;
                            }
                            // Wake times are always placed on the following day: "07:00" gives 420
                            // + 1440 = 1860.
                            int wakeTimeMin = Integer.parseInt((String) wakeParts.get(0)) * 60 + Integer.parseInt((String) wakeParts.get(1)) + 1440;
                            if (wakeTimeMin > maxWakeUpTime) {
                                maxWakeUpTime = wakeTimeMin;
                            }
                            int bedOffset;
                            // Signed offset for averaging: hours after 18 count back from
                            // midnight, so "23:30" gives -30, while "01:15" stays 75; an hour of
                            // exactly 18 is left unshifted here.
                            if (Integer.parseInt((String) bedParts.get(0)) > 18) {
                                bedOffset = Integer.parseInt((String) bedParts.get(0)) * 60 + Integer.parseInt((String) bedParts.get(1)) - 1440;
                            } else {
                                bedOffset = Integer.parseInt((String) bedParts.get(0)) * 60 + Integer.parseInt((String) bedParts.get(1));
                            }
                            bedTimeSum += (long) bedOffset;
                            wakeTimeSum += (long) (Integer.parseInt((String) wakeParts.get(0)) * 60 + Integer.parseInt((String) wakeParts.get(1)));
                            // Extracts every number from the duration text, in order, as longs.
                            GeneratorSequence matches = TimeSpanParser.findAll(new TimeSpanParser(), sleepHistoryBean.sleepDuration);
                            List numbers = ListUtil.toList(new GeneratorSequence(matches, LongMatchMapper.instance));
                            long sleepDurationMin;
                            // Two or more numbers are read as hours then minutes: 7 and 30 give
                            // 450. A single number is hours only if the text contains the
                            // localized hours string, otherwise minutes; no number gives 0.
                            if (numbers.size() >= 2) {
                                long hours = ((Number) numbers.get(0)).longValue();
                                sleepDurationMin = ((Number) numbers.get(1)).longValue() + hours * 60;
                            } else if (numbers.size() == 1) {
                                String sleepDuration = sleepHistoryBean.sleepDuration;
                                String string = sleepHistoryActivity.getString(R.string.hours);
                                if (StringUtils.contains(sleepDuration, string)) {
                                    sleepDurationMin = ((Number) numbers.get(0)).longValue() * 60;
                                } else {
                                    sleepDurationMin = ((Number) numbers.get(0)).longValue();
                                }
                            } else {
                                sleepDurationMin = 0L;
                            }
                            durationSum += sleepDurationMin;
                            if (sleepDurationMin < minSleepDuration) {
                                minSleepDuration = sleepDurationMin;
                            }
                            if (sleepDurationMin > maxSleep) {
                                maxSleep = sleepDurationMin;
                            }
                            // Late when the bedtime reaches the threshold and is before 2040,
                            // which is 10:00 the next day. The threshold is 1440 for hour 0, 1500
                            // for hour 1 and 1380 for hour 23; a bedtime of 1410 counts with 23
                            // but not with 0.
                            if (bedTimeMin >= (lateSleepHour == 0 ? 1440 : lateSleepHour <= 18 ? lateSleepHour * 60 + 1440 : lateSleepHour * 60) && bedTimeMin < 2040) {
                                lateDays++;
                            }
                        }
                    }
                    // Without at least one complete entry no averages are computed, which also
                    // keeps the divisions below from dividing by zero.
                    if (goodDays > 0) {
                        // Chart start is the earliest bedtime floored to the hour: 1410 becomes
                        // 1380.
                        int i5 = minBedTimeMin / 60 * 60;
                        // Adding 59 before the integer division rounds the latest wake up to the
                        // hour: 1861 becomes 1920, while 1860 stays 1860.
                        maxWakeUpTime += 59;
                        int roundedWake = maxWakeUpTime / 60 * 60;
                        // The window is at least 240 minutes wide: a night from 1380 to 1500 is
                        // widened to end at 1620.
                        int i7 = roundedWake - i5 < 240 ? i5 + 240 : roundedWake;
                        sleepHistoryActivity.chartStartMinute = i5;
                        // chartEndMinute receives the span length, not a clock minute: a night
                        // from 1380 to 1860 stores 480.
                        int span = sleepHistoryActivity.chartEndMinute = i7 - i5;
                        SleepHistoryBinding sleepHistoryBinding2 = sleepHistoryActivity.binding;
                        if (sleepHistoryBinding2 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        // Old axis views are removed first, so repeated deliveries do not stack
                        // labels.
                        sleepHistoryBinding2.chartContainer.removeAllViews();
                        int i8 = span / 60;
                        int step;
                        // Spans of up to 8 hours get a label every hour; longer spans get one
                        // every 2 hours.
                        if (i8 <= 8) {
                            step = 1;
                        } else {
                            step = 2;
                        }
                        if (step <= 0) {
                            throw new IllegalArgumentException(TextJoiner.join("Step must be positive, was: ", step, "."));
                        }
                        // Last value of 0..i8 by step: i8 = 9 with step 2 gives 8, so an odd span
                        // has no mark at the far edge. The span is at least 240 minutes, so i8 is
                        // at least 4 and the loop always runs.
                        int last = KotlinIntrinsics.progressionLastElement(0, i8, step);
                        if (last >= 0) {
                            int i9 = 0;
                            while (true) {
                                // Each mark sits at i9 / i8 of the container width, on a vertical
                                // Guideline with a freshly generated view id.
                                float p = (float) i9 / i8;
                                View guideline = new Guideline(sleepHistoryActivity);
                                guideline.setId(View.generateViewId());
                                ConstraintParams layoutParams = new ConstraintParams();
                                layoutParams.orientation = 1;
                                layoutParams.guidePercent = p;
                                guideline.setLayoutParams(layoutParams);
                                SleepHistoryBinding sleepHistoryBinding3 = sleepHistoryActivity.binding;
                                if (sleepHistoryBinding3 == null) {
                                    KotlinIntrinsics.throwUninitialized("binding");
                                    throw null;
                                }
                                sleepHistoryBinding3.chartContainer.addView(guideline);
                                TextView textView = new TextView(sleepHistoryActivity);
                                // The label is the clock hour: a start of 1380 gives 23, then 0, 1
                                // and so on, wrapping through % 24.
                                textView.setText(String.valueOf((i5 / 60 + i9) % 24));
                                textView.setTextSize(10.0f);
                                textView.setTextColor(ColorCompat.getColor(sleepHistoryActivity, R.color.color_text_primary));
                                textView.setGravity(17);
                                ConstraintParams layoutParams2 = new ConstraintParams();
                                layoutParams2.topToTop = 0;
                                layoutParams2.bottomToBottom = 0;
                                // The first label is anchored by its start and a label at the far
                                // edge by its end, so both stay inside the container; inner labels
                                // are centred on their guideline.
                                if (i9 == 0) {
                                    layoutParams2.startToStart = guideline.getId();
                                } else if (i9 >= i8) {
                                    layoutParams2.endToEnd = guideline.getId();
                                } else {
                                    layoutParams2.startToStart = guideline.getId();
                                    layoutParams2.endToEnd = guideline.getId();
                                }
                                textView.setLayoutParams(layoutParams2);
                                SleepHistoryBinding sleepHistoryBinding4 = sleepHistoryActivity.binding;
                                if (sleepHistoryBinding4 == null) {
                                    KotlinIntrinsics.throwUninitialized("binding");
                                    throw null;
                                }
                                sleepHistoryBinding4.chartContainer.addView(textView);
                                if (i9 != last) {
                                    i9 += step;
                                } else {
                                    break;
                                }
                            }
                        }
                        // Copies the same start and span into the adapter's fields.
                        TimelineAdapter appStoreHolder = sleepHistoryActivity.adapter;
                        if (appStoreHolder != null) {
                            int startMinuteInDay = sleepHistoryActivity.chartStartMinute;
                            int endMinuteInDay = sleepHistoryActivity.chartEndMinute;
                            appStoreHolder.startMinute = startMinuteInDay;
                            appStoreHolder.endMinute = endMinuteInDay;
                        }
                        long days = goodDays;
                        // Average bed offset, which is negative when most bedtimes fall before
                        // midnight: offsets -30 and -90 average -60, and 1440 is added to give
                        // 1380.
                        int startMin = (int) (bedTimeSum / days);
                        SleepHistoryBinding sleepHistoryBinding5 = sleepHistoryActivity.binding;
                        if (sleepHistoryBinding5 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        String bedTimeText = SleepHistoryActivity.formatMinutes(startMin < 0 ? startMin + 1440 : startMin);
                        sleepHistoryBinding5.bedTimeView.setText(bedTimeText);
                        // The wake average uses plain minutes after midnight and is not wrapped.
                        int wakeUpTime3 = (int) (wakeTimeSum / days);
                        SleepHistoryBinding sleepHistoryBinding6 = sleepHistoryActivity.binding;
                        if (sleepHistoryBinding6 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        sleepHistoryBinding6.wakeTimeView.setText(SleepHistoryActivity.formatMinutes(wakeUpTime3));
                        // Average duration in minutes, split into hours and the remainder: 450
                        // gives 7 and 30, each followed by the localized unit string.
                        long averageDuration = durationSum / days;
                        SleepHistoryBinding sleepHistoryBinding7 = sleepHistoryActivity.binding;
                        if (sleepHistoryBinding7 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        long minutesPerHour = 60;
                        String durationText = averageDuration / minutesPerHour + sleepHistoryActivity.getString(R.string.hour) + averageDuration % minutesPerHour
                                + sleepHistoryActivity.getString(R.string.minute);
                        sleepHistoryBinding7.durationView.setText(durationText);
                        SleepHistoryBinding sleepHistoryBinding8 = sleepHistoryActivity.binding;
                        if (sleepHistoryBinding8 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        // Longest, then shortest duration; because goodDays > 0, minSleepDuration
                        // holds a real value here.
                        String rangeText = maxSleep / minutesPerHour + sleepHistoryActivity.getString(R.string.hour) + maxSleep % minutesPerHour
                                + sleepHistoryActivity.getString(R.string.minute) + " / " + (minSleepDuration == Long.MAX_VALUE ? 0L : minSleepDuration / minutesPerHour)
                                + sleepHistoryActivity.getString(R.string.hour) + minSleepDuration % minutesPerHour + sleepHistoryActivity.getString(R.string.minute);
                        sleepHistoryBinding8.rangeView.setText(rangeText);
                        SleepHistoryBinding sleepHistoryBinding9 = sleepHistoryActivity.binding;
                        if (sleepHistoryBinding9 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        // The late count is taken over every delivered entry, including incomplete
                        // ones: 2 late nights among 7 entries shows 2/7.
                        String countText = lateDays + "/" + list2.size() + " " + sleepHistoryActivity.getString(R.string.days_of_one_week);
                        sleepHistoryBinding9.countView.setText(countText);
                    }
                    // Adapter data is replaced and redrawn even when no entry was complete.
                    TimelineAdapter appStoreHolder2 = sleepHistoryActivity.adapter;
                    if (appStoreHolder2 != null) {
                        appStoreHolder2.items = list2;
                        appStoreHolder2.notifyDataSetChanged();
                    }
                }
                return unit;
            }
            case 4: {
                // Kind 4 forwards the selection to the activity's current callback, when one is
                // set, and then shows the page indicator.
                SelectionModel selectionModel = (SelectionModel) obj;
                WeekDataActivity weekDataActivity = (WeekDataActivity) obj2;
                Function1 function1 = weekDataActivity.callback;
                // Logs the callback's hash, or 0 when none is set, to show which callback receives
                // the refresh.
                AppUsageUtils.logDebug(weekDataActivity, "week mOnRefreshUICurrFragment " + (function1 != null ? function1.hashCode() : 0));
                Function1 function12 = weekDataActivity.callback;
                if (function12 != null) {
                    function12.invoke(selectionModel);
                }
                weekDataActivity.getBinding().indicator.setVisibility(View.VISIBLE);
                return unit;
            }
            case 5: {
                // Kind 5 replaces the black-hole list contents in place, so the adapter that holds
                // the same list sees the new items.
                ArrayList arrayList = (ArrayList) obj;
                try {
                    ((BlackHoleListActivity) obj2).items.clear();
                    ((BlackHoleListActivity) obj2).items.addAll(arrayList);
                    BlackHoleBinding blackHoleBinding = ((BlackHoleListActivity) obj2).binding;
                    if (blackHoleBinding == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    // Redraws through the adapter currently attached to the RecyclerView, if any,
                    // and then ends the pull-to-refresh spinner.
                    RecyclerView.Adapter adapter = ((RecyclerView) blackHoleBinding.content).getAdapter();
                    if (adapter != null) {
                        adapter.notifyDataSetChanged();
                    }
                    BlackHoleBinding blackHoleBinding2 = ((BlackHoleListActivity) obj2).binding;
                    if (blackHoleBinding2 == null) {
                        KotlinIntrinsics.throwUninitialized("binding");
                        throw null;
                    }
                    ((SwipeRefreshLayout) blackHoleBinding2.refreshLayout).setRefreshing(false);
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return unit;
            }
            case 6:
                handleResult((Integer) obj);
                return unit;
            case 7: {
                // Kind 7 is one enforcement tick of the limitation service, timed with
                // timeInMillis for the closing logs.
                Calendar calendar = Calendar.getInstance();
                long timeInMillis = calendar.getTimeInMillis();
                // DAY_OF_WEEK minus 1, so Sunday is 0 and Saturday 6; it is matched below as a
                // digit inside each limit's week string. Fields 11 and 12 are HOUR_OF_DAY and
                // MINUTE.
                int dayOfWeek = calendar.get(7) - 1;
                int hour = calendar.get(11);
                int minute = calendar.get(12);
                App app = WallpaperHelper.getAppInstance();
                // Refreshes the foreground app before reading it, so state reflects the current
                // app.
                UsageStatsUtil.refreshTopApp(app, true);
                TaskApp state = UsageStatsUtil.getTopApp();
                LimitationService service = (LimitationService) obj2;
                // Wrapped in SynchronizedLazy so the usage tracker is built only if a snapshot is
                // actually needed during this tick.
                LazyServiceProvider lazyServiceProvider = new LazyServiceProvider(service, 0);
                SynchronizedLazy usageTrackerProvider = new SynchronizedLazy(lazyServiceProvider);
                boolean sameApp = KotlinIntrinsics.areEqual(state.packageName, LimitationService.getState(service).lastApp);
                SynchronizedLazy stateProvider = service.stateProvider;
                // The cached snapshot belongs to one foreground app and one minute; the key
                // concatenates hour and minute without padding, so 9:05 gives "95". On a change,
                // the app, its start stamp and the key are replaced and the list is dropped.
                if (!sameApp || !KotlinIntrinsics.areEqual(((LimitationAppTimeCache) stateProvider.getValue()).lastQueryTime, "" + hour + minute)) {
                    ((LimitationAppTimeCache) stateProvider.getValue()).lastApp = state.packageName;
                    ((LimitationAppTimeCache) stateProvider.getValue()).timeStamp = state.timeStamp;
                    ((LimitationAppTimeCache) stateProvider.getValue()).appTimeList = null;
                    ((LimitationAppTimeCache) stateProvider.getValue()).lastQueryTime = "" + hour + minute;
                }
                Boolean enabled = LimitationNotifier.isFloatingShown();
                Boolean yes = Boolean.TRUE;
                // The running total is shown only when the floating-widget flag is not TRUE and
                // the total-time flag is TRUE.
                if (!KotlinIntrinsics.areEqual(enabled, yes) && KotlinIntrinsics.areEqual(LimitationNotifier.isTotalTimeShown(), yes)) {
                    ArrayList list;
                    // Reuses the snapshot cached for this app and minute; otherwise takes a new
                    // one and records it under the current key.
                    if (((LimitationAppTimeCache) stateProvider.getValue()).appTimeList != null) {
                        list = ((LimitationAppTimeCache) stateProvider.getValue()).appTimeList;
                    } else {
                        list = ((UsageTracker) usageTrackerProvider.getValue()).getSnapshotGroups();
                        ((LimitationAppTimeCache) stateProvider.getValue()).appTimeList = list;
                        ((LimitationAppTimeCache) stateProvider.getValue()).lastQueryTime = "" + hour + minute;
                    }
                    FloatingWidget widget = BlockManager.getWidget();
                    String packageName = state.packageName;
                    Iterator iterator = list.iterator();
                    Object foundRecord;
                    // Linear search for the top app's record; a missing record counts as 0 ms.
                    do {
                        if (!iterator.hasNext()) {
                            foundRecord = null;
                            break;
                        }
                        foundRecord = iterator.next();
                    } while (!KotlinIntrinsics.areEqual(((AppUsageRecord2) foundRecord).getPackageName(), state.packageName));
                    AppUsageRecord2 appUsageRecord2 = (AppUsageRecord2) foundRecord;
                    long duration = appUsageRecord2 != null ? appUsageRecord2.duration : 0L;
                    // The value shown is the time since the cache's stamp plus the duration
                    // recorded in the snapshot.
                    widget.showAppUsage(System.currentTimeMillis() - ((LimitationAppTimeCache) stateProvider.getValue()).timeStamp + duration, packageName);
                }
                ArrayList limitList = new ArrayList<>();
                Iterable activeLimits = LimitationService.activeLimits;
                LimitationAppGroup limitationAppGroup = null;
                // Each active group is scanned from its last app backwards; the scan stops at the
                // first entry naming the top package, and only then is the group collected.
                for (LimitationAppGroup limitationAppGroup2 : (Iterable<LimitationAppGroup>) activeLimits) {
                    List apps = limitationAppGroup2.apps;
                    ListIterator listIterator = apps.listIterator(apps.size());
                    while (true) {
                        Object foundApp;
                        if (listIterator.hasPrevious()) {
                            foundApp = listIterator.previous();
                            LimitationApp limitationApp = (LimitationApp) foundApp;
                            String appName = limitationApp.app;
                            // "-1" marks the group that applies to every app
                            if (KotlinIntrinsics.areEqual(appName, "-1")) {
                                // Any "-1" entry passed before that stop records its group as the
                                // all-apps group; when several groups have one, the last group
                                // scanned wins.
                                limitationAppGroup = limitationAppGroup2;
                            }
                            String topName = state.packageName;
                            if (!KotlinIntrinsics.areEqual(limitationApp.app, topName)) {
                                continue;
                            }
                        } else {
                            foundApp = null;
                        }
                        if (foundApp != null) {
                            limitList.add(limitationAppGroup2);
                        }
                        break;
                    }
                }
                // The all-apps group is appended after the specific groups, so specific limits are
                // checked first.
                if (limitationAppGroup != null) {
                    limitList.add(limitationAppGroup);
                }
                // Logs the top package, adding the limit-group label when an all-apps group was
                // found.
                CompatHelper.log(service, "limitApp " + state.packageName + " " + (limitationAppGroup != null ? service.getString(R.string.limit_group) : ""));
                // With no group to enforce, or when the top app is this app's own package, the
                // tick ends by hiding the widget.
                if (!limitList.isEmpty() && !KotlinIntrinsics.areEqual(state.packageName, "com.w.appusage")) {
                    String pktName = state.packageName;
                    for (LimitationAppGroup limitationAppGroup3 : (ArrayList<LimitationAppGroup>) limitList) {
                        // Picks the first limit time whose week is empty, meaning every day, or
                        // contains today's digit; when none matches, appLimitationTime2 stays
                        // null.
                        Iterator it4 = limitationAppGroup3.limitTimes.iterator();
                        Object foundTime;
                        String week;
                        do {
                            if (!it4.hasNext()) {
                                foundTime = null;
                                break;
                            }
                            foundTime = it4.next();
                            AppLimitationTime appLimitationTime = (AppLimitationTime) foundTime;
                            if (TextUtils.isEmpty(appLimitationTime.week)) {
                                break;
                            }
                            week = appLimitationTime.week;
                        } while (week == null || !StringUtils.contains(week, String.valueOf(dayOfWeek)));
                        AppLimitationTime appLimitationTime2 = (AppLimitationTime) foundTime;
                        try {
                            int skipTimes = limitationAppGroup3.skipTimes;
                            // A skip count of 99 ends the whole tick with -1 on the widget; once
                            // skipDate is no longer today the count is reset to 0, so the next
                            // tick enforces again.
                            if (skipTimes == 99) {
                                if (!LimitationNotifier.isSameDay(limitationAppGroup3.skipDate, System.currentTimeMillis())) {
                                    limitationAppGroup3.skipTimes = 0;
                                }
                                if (KotlinIntrinsics.areEqual(LimitationNotifier.isFloatingShown(), Boolean.TRUE)) {
                                    BlockManager.getWidget().showAppUsage(-1L, state.packageName);
                                }
                                return unit;
                            }
                            if (skipTimes > 0) {
                                // A positive skip count grants a rest of at least 300000 ms: with
                                // skipRestTime 120000 and a skip 60 s ago, the widget shows 240000
                                // ms left and the tick ends.
                                long elapsed = System.currentTimeMillis() - limitationAppGroup3.skipDate;
                                long restTime = limitationAppGroup3.skipRestTime;
                                long minRestTime = 300000L;
                                if (restTime < 300000L) {
                                    restTime = 300000L;
                                }
                                if (elapsed < restTime) {
                                    if (KotlinIntrinsics.areEqual(LimitationNotifier.isFloatingShown(), Boolean.TRUE)) {
                                        FloatingWidget widget2 = BlockManager.getWidget();
                                        String pktName2 = state.packageName;
                                        long skipRestTime = limitationAppGroup3.skipRestTime;
                                        if (skipRestTime >= 300000L) {
                                            minRestTime = skipRestTime;
                                        }
                                        widget2.showAppUsage(minRestTime - (System.currentTimeMillis() - limitationAppGroup3.skipDate), pktName2);
                                    }
                                    return unit;
                                }
                            }
                            // Outside every allowed range, the limit task starts at once with -1
                            // and a message listing the ranges joined by "、"; a group whose last
                            // entry is "-1" reports "-1" as the package. The loop then moves to
                            // the next group.
                            if (appLimitationTime2 != null && !appLimitationTime2.timeRanges.isEmpty()) {
                                if (!TimeUtils.isInTimeRanges(appLimitationTime2.timeRanges)) {
                                    LimitationApp lastApp = (LimitationApp) CollectionUtils.lastOrNull(limitationAppGroup3.apps);
                                    String lastAppName;
                                    if (lastApp != null) {
                                        lastAppName = lastApp.app;
                                    } else {
                                        lastAppName = null;
                                    }
                                    String packageName2 = KotlinIntrinsics.areEqual(lastAppName, "-1") ? "-1" : state.packageName;
                                    String ranges = CollectionUtils.joinToString(appLimitationTime2.timeRanges, "、", null, null, LimitationCallback.ITEM_CALLBACK, 30);
                                    String string = service.getString(R.string.limit_app_not_in_time);
                                    service.startLimitTask(-1L, packageName2, String.format(string, Arrays.copyOf(new Object[]{ranges}, 1)));
                                    continue;
                                }
                            }
                        } catch (Exception e) {
                            // Failures in the skip and range checks are printed and sent to the
                            // crash reporter; the usage check below still runs for this group.
                            e.printStackTrace();
                            CrashReport.postCatchedException(e);
                        }
                        // The usage limit is enforced only when a limit time applies today.
                        if (appLimitationTime2 != null) {
                            ArrayList list;
                            if (((LimitationAppTimeCache) stateProvider.getValue()).appTimeList != null) {
                                list = ((LimitationAppTimeCache) stateProvider.getValue()).appTimeList;
                            } else {
                                list = ((UsageTracker) usageTrackerProvider.getValue()).getSnapshotGroups();
                                ((LimitationAppTimeCache) stateProvider.getValue()).appTimeList = list;
                                ((LimitationAppTimeCache) stateProvider.getValue()).lastQueryTime = "" + hour + minute;
                            }
                            // Sums today's usage for the group's apps from the snapshot, which is
                            // refreshed under the same rules as above.
                            Iterator it5 = limitationAppGroup3.apps.iterator();
                            long usage = 0L;
                            while (it5.hasNext()) {
                                LimitationApp limitationApp3 = (LimitationApp) it5.next();
                                if (!KotlinIntrinsics.areEqual("-1", limitationApp3.app)) {
                                    Iterator it6 = list.iterator();
                                    Object foundUsage;
                                    do {
                                        if (!it6.hasNext()) {
                                            foundUsage = null;
                                            break;
                                        }
                                        foundUsage = it6.next();
                                    } while (!KotlinIntrinsics.areEqual(((AppUsageRecord2) foundUsage).getPackageName(), limitationApp3.app));
                                    AppUsageRecord2 appUsageRecord22 = (AppUsageRecord2) foundUsage;
                                    usage += appUsageRecord22 != null ? appUsageRecord22.duration : 0L;
                                    // state.packageName is rewritten for every entry, so after the
                                    // loop it holds the top package, or "-1" when the group's last
                                    // entry is "-1"; the tip and the limit task below use that
                                    // value.
                                    state.packageName = pktName;
                                } else {
                                    // the all-apps group counts the usage of every app
                                    Iterator it7 = list.iterator();
                                    // The all-apps entry adds up every record in the snapshot,
                                    // accumulated as a double and then truncated to long.
                                    double d = 0.0;
                                    while (it7.hasNext()) {
                                        d += (double) ((AppUsageRecord2) it7.next()).duration;
                                    }
                                    usage += (long) d;
                                    state.packageName = "-1";
                                }
                            }
                            // Remaining ms equals the limit in seconds times 1000, minus the
                            // usage: a limit of 3600 s with 3500000 ms used leaves 100000.
                            long used = System.currentTimeMillis() - ((LimitationAppTimeCache) stateProvider.getValue()).timeStamp + usage;
                            long limitTime = appLimitationTime2.time;
                            long millisPerSecond = 1000;
                            long j = limitTime * millisPerSecond - used;
                            // Static flag read once from the preference and kept for later ticks;
                            // a stored value of 1 turns the two-minute tip off.
                            if (LimitationService.pauseFlag == null) {
                                LimitationService.pauseFlag = ResourceHolder.getInstance().getPrefInt("limitation_2_min_tips", 0) != 1;
                            }
                            if (KotlinIntrinsics.areEqual(LimitationService.pauseFlag, Boolean.TRUE)) {
                                // The tip fires once each time j enters the last two minutes (0 <
                                // j < 120000) and is re-armed only after j rises to 120000 or
                                // more; a j of 0 or less keeps it disarmed.
                                boolean isRange = j < 120000L;
                                if (limitationAppGroup3.skipTimes != 99 && !limitationAppGroup3.tipsLimit && isRange && j > 0L) {
                                    limitationAppGroup3.tipsLimit = true;
                                    String finalPkt = state.packageName;
                                    Ref.ObjectRef reminder = new Ref.ObjectRef();
                                    reminder.element = "";
                                    // For groups with several apps, a reminder naming the group
                                    // size is formatted only when the top package is a member;
                                    // otherwise it stays empty.
                                    if (limitationAppGroup3.apps.size() > 1) {
                                        Iterator it8 = limitationAppGroup3.apps.iterator();
                                        while (true) {
                                            Object foundMember;
                                            if (it8.hasNext()) {
                                                foundMember = it8.next();
                                                if (!KotlinIntrinsics.areEqual(((LimitationApp) foundMember).app, finalPkt)) {
                                                    continue;
                                                }
                                            } else {
                                                foundMember = null;
                                            }
                                            if (foundMember != null) {
                                                Context context = LimitationService.instance;
                                                String string;
                                                if (context == null || (string = context.getString(R.string.limitation_break_rule_remind)) == null) {
                                                    string = "";
                                                }
                                                reminder.element = String.format(string,
                                                        Arrays.copyOf(new Object[]{String.valueOf(limitationAppGroup3.apps.size())}, 1));
                                            }
                                            break;
                                        }
                                    }
                                    // DelayedEmitter runs on the io scheduler, and its result
                                    // reaches the main thread.
                                    Observable observable = Observable.create(new DelayedEmitter(finalPkt, 4))
                                            .subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread());
                                    LimitationTipTask subscribeEvent = new LimitationTipTask(j, finalPkt, reminder, service);
                                    // The LimitationTipTask, which holds j, the package, the
                                    // reminder and the service, consumes the emitted value.
                                    observable.subscribe(new Function1Consumer(subscribeEvent, 26));
                                } else if (limitationAppGroup3.tipsLimit && !isRange) {
                                    limitationAppGroup3.tipsLimit = false;
                                }
                            }
                            // Over the limit: usage is converted to seconds, and below 180000 s
                            // the limit task starts with that value and the tick ends.
                            if (j <= 0L) {
                                long j2 = used / millisPerSecond;
                                if (j2 < 180000L) {
                                    service.startLimitTask(j2, state.packageName, "");
                                    return unit;
                                }
                            } else {
                                // Under the limit with the floating widget shown, the remaining
                                // time of the first such group is displayed and later groups are
                                // not examined.
                                if (KotlinIntrinsics.areEqual(LimitationNotifier.isFloatingShown(), Boolean.TRUE)) {
                                    BlockManager.getWidget().showAppUsage(j, state.packageName);
                                    CompatHelper.log(service, "计算是否限制耗时3" + (timeInMillis - System.currentTimeMillis()));
                                    return unit;
                                }
                            }
                        }
                    }
                } else {
                    // With no group to enforce, a widget that is shown is scheduled to hide.
                    if (KotlinIntrinsics.areEqual(LimitationNotifier.isFloatingShown(), Boolean.TRUE)) {
                        BlockManager.getWidget().scheduleHide();
                    }
                }
                // Logs the difference between the tick's start time and now.
                CompatHelper.log(service, "计算是否限制耗时2" + (timeInMillis - System.currentTimeMillis()));
                return unit;
            }
            case 8:
                handleMessage((String) obj);
                return unit;
            case 9:
                handleError((Throwable) obj);
                return unit;
            case 10:
                handleError((Throwable) obj);
                return unit;
            case 11:
                handleError((Throwable) obj);
                return unit;
            case 12:
                handleError((Throwable) obj);
                return unit;
            default:
                // Compares by reference with the target, so the collection itself is printed as
                // "(this Collection)"; every other element, null included, goes through
                // String.valueOf. The target must be a CollectionSelf or the cast throws.
                return obj == (CollectionSelf) obj2 ? "(this Collection)" : String.valueOf(obj);
        }
    }
}
