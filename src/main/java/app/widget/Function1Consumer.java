/*
 * Adapts a Kotlin Function1 to the ResultConsumer interface, so one class can serve many result
 * callbacks told apart by an integer id. accept switches on the id fixed at construction. Every
 * branch, default included, ends the same way: it null-checks the stored callback and invokes it
 * with the result, unchanged. The branches differ only in which static field of another class they
 * read first. invoke's return value is discarded.
 */
package app.widget;

import app.usage.chart.WeekDataFragment;
import app.usage.chart.DayAppFragment;
import app.usage.chart.WeekAppFragment;
import app.usage.chart.UnlockHourlyFragment;
import app.usage.chart.BlockManager;
import app.usage.chart.DayUsageFragment;

import app.helper.ActivityHelper;

import app.rx.ResultConsumer;

import com.w.appusage.ui.launcher.MarkChart2Provider;
import com.w.appusage.ui.launcher.MarkChartProvider;
import com.w.appusage.ui.launcher.MarkPoetryProvider;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;
import com.w.appusage.ui.main.SleepHistoryActivity;
import com.w.appusage.ui.main.WeekDataActivity;
import com.w.appusage.ui.service.BlackHoleListActivity;
import com.w.appusage.ui.service.BlackNotificationService;
import com.w.appusage.ui.service.BlockTimingActivity;
import com.w.appusage.ui.service.HealthNotificationService;
import com.w.appusage.ui.service.LimitationService;
import com.w.appusage.ui.service.LimitationNotifier;

import intrinsics.KotlinIntrinsics;

import kotlin.jvm.functions.Function1;

public final class Function1Consumer implements ResultConsumer {
    public final int callbackId;  // 用于区分具体的回调逻辑
    /**
     * Not checked in the constructor; a null callback only fails later, in accept, through
     * checkNotNullParameter.
     */
    public final Function1 callback;

    public Function1Consumer(Function1 function1Callback, int callbackId) {
        this.callbackId = callbackId;
        this.callback = function1Callback;
    }

    @Override
    public final void accept(Object result) {
        // Ids outside 0–28, negative ones included, fall to default, which forwards the result
        // just like the listed cases. An unknown id therefore never throws here.
        int id = this.callbackId;
        Function1 callback = this.callback;

        switch (id) {
            case 0 -> {
                // Ids 0–5 read a static of a launcher widget provider class: chartSize for the two
                // chart providers, widgetKey for the others.
                ActivityHelper chartSize = MarkChart2Provider.chartSize;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                // The result goes through as-is, null included; any exception from the callback
                // propagates to whoever called accept.
                callback.invoke(result);
            }
            case 1 -> {
                ActivityHelper chartSize = MarkChartProvider.chartSize;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 2 -> {
                ActivityHelper widgetKey = MarkPoetryProvider.widgetKey;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            // Ids 2 and 3 read the same MarkPoetryProvider.widgetKey, so the two ids behave
            // identically.
            case 3 -> {
                ActivityHelper widgetKey1 = MarkPoetryProvider.widgetKey;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 4 -> {
                ActivityHelper widgetKey = MarkProvider.widgetKey;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 5 -> {
                ActivityHelper widgetKey = MarkSimpleProvider.widgetKey;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 6 -> {
                // Ids 6–9 read an int static of a screen class before forwarding.
                int ZERO = SleepHistoryActivity.ZERO;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 7 -> {
                int i = DayUsageFragment.value;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            // Id 8 repeats id 7 exactly, reading DayUsageFragment.value.
            case 8 -> {
                int i = DayUsageFragment.value;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 9 -> {
                int i = WeekDataActivity.maxDays;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 10 -> {
                // Ids 10–14, 17 and 21 read a BlockManager-typed static, named companion,
                // Companion or helper depending on the class.
                BlockManager companion = WeekDataFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 11 -> {
                BlockManager companion = DayAppFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 12 -> {
                BlockManager companion = WeekAppFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 13 -> {
                BlockManager companion = UnlockHourlyFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 14 -> {
                BlockManager companion = BlackHoleListActivity.Companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            // Ids 15, 16, 19, 20, 22–24, 27 and 28 read nothing first and match the default
            // branch, so a new id needs no case of its own unless it adds a step.
            case 15 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 16 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 17 -> {
                BlockManager companion = BlackNotificationService.companion;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 18 -> {
                int DEFAULT_VALUE = BlockTimingActivity.DEFAULT_VALUE;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }

            case 19 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 20 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 21 -> {
                BlockManager helper = HealthNotificationService.helper;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 22 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 23 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 24 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 25 -> {
                // Ids 25 and 26 both read LimitationService.settings and behave identically.
                LimitationNotifier settings = LimitationService.settings;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 26 -> {
                LimitationNotifier settings = LimitationService.settings;
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 27 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            case 28 -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
            default -> {
                KotlinIntrinsics.checkNotNullParameter(callback, "$tmp0");
                callback.invoke(result);
            }
        }
    }
}
