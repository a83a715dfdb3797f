/*
 * Implements one View.OnClickListener whose behaviour is chosen by the int given at construction,
 * with the Object target cast to the type that case expects. Kinds 1, 2, 5, 6, 7, 10, 11, 16 and
 * 17 send back navigation to an activity, 8 and 9 finish one, and 0, 3 and the default forward the
 * click to a stored callback or listener. Kinds 12 to 15 reveal the full list in a chart
 * fragment's RecyclerView, and 4, 18 and 19 dismiss a date dialog, call a heads-up manager's
 * scheduleHide, or launch through ActivityHelper. The handler keeps no state between clicks; all
 * changes land on the target's fields.
 */
package app.ui.list;

import recycler.RecyclerAdapter;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import app.health.HealthHeadsUpWindowManager;
import app.health.HealthLazyProvider;
import app.health.HealthTipsManager;
import app.ui.dialog.DialogWindowSizer;
import app.usage.chart.BlockManager;
import app.usage.chart.DayAppFragment;
import app.usage.chart.UnlockHourlyFragment;
import app.usage.chart.WeekAppFragment;
import app.usage.chart.WeekDataFragment;
import app.usage.ui.Constants;
import app.usage.ui.DatePickerDialog;
import app.usage2.AppUsageUtils;

import com.w.appusage.ui.AppDetailActivity;
import com.w.appusage.ui.AppWeekActivity;
import com.w.appusage.ui.CheckAppListActivity;
import com.w.appusage.ui.ExAppListActivity;
import com.w.appusage.ui.FontThemeActivity;
import com.w.appusage.ui.SkipHealthAppListActivity;
import com.w.appusage.ui.SplashActivity2;
import com.w.appusage.ui.WebActivity;
import com.w.appusage.ui.main.WeekDataActivity;
import com.w.appusage.ui.main.WeekDetailAppTimesActivity;
import com.w.appusage.ui.service.BlackHoleListActivity;
import com.w.appusage.ui.service.BlockTimingActivity;

import compat.CompatDialog;

import databinding.AppListBinding;

import intrinsics.KotlinIntrinsics;

import io.reactivex.disposables.Disposable;

import kotlin.jvm.functions.Function1;

import app.helper.ActivityHelper;

/**
 * Shared click listener; {@code kind} selects which screen's action runs on {@code target}.
 */
public final class ViewClickHandler implements View.OnClickListener {
    /**
     * Selects the branch in onClick; 0 to 19 have their own behaviour and any other value falls to
     * the default, which treats target as a View.OnClickListener.
     */
    public final int kind;
    /**
     * Receiver of the action; its runtime type must match what the case for kind casts to, or
     * onClick throws ClassCastException on the first click.
     */
    public final Object target;

    /**
     * Nothing is checked here, so a kind/target mismatch surfaces only when the view is clicked.
     */
    public ViewClickHandler(int kind, Object target) {
        this.kind = kind;
        this.target = target;
    }

    /**
     * Runs on each click of the view this listener is attached to; the clicked view is passed on
     * only by kind 3 and the default.
     */
    @Override
    public final void onClick(View it) {
        int kind = this.kind;
        // Fallback count for the list-refresh kinds 12 to 15, replaced by the adapter's
        // getItemCount when that adapter is found.
        int itemCount = 7;
        // Stays null unless one of kinds 12 to 15 finds an adapter of the type it expects; a null
        // adapter skips the refresh notification.
        RecyclerAdapter adapter = null;
        Object obj = this.target;
        // Every case ends in a return, so no case falls through into the next.
        switch (kind) {
            case 0:
                AppIconBarAdapter iconBarAdapter = (AppIconBarAdapter) obj;
                KotlinIntrinsics.checkNotNullParameter(iconBarAdapter, "this$0");
                // Passes an empty string rather than the clicked view, so the callback receives
                // the same argument from this button on each click.
                iconBarAdapter.clickListener.invoke("");
                return;
            case 1:
                // Back-navigation kinds cast target to their activity and call its onBackPressed,
                // leaving what happens next to that activity.
                AppDetailActivity appDetailActivity = (AppDetailActivity) obj;
                int appDetailInit = AppDetailActivity.defaultValue;
                KotlinIntrinsics.checkNotNullParameter(appDetailActivity, "this$0");
                appDetailActivity.onBackPressed();
                return;
            case 2:
                AppWeekActivity appWeekActivity = (AppWeekActivity) obj;
                String appWeekTag = AppWeekActivity.TAG;
                KotlinIntrinsics.checkNotNullParameter(appWeekActivity, "this$0");
                appWeekActivity.onBackPressed();
                return;
            case 3:
                Function1 callback = (Function1) obj;
                ActivityHelper checkListCompanion = CheckAppListActivity.companion;
                // The callback receives the clicked view as its single argument.
                callback.invoke(it);
                return;
            case 4:
                DatePickerDialog datePickerDialog = (DatePickerDialog) obj;
                KotlinIntrinsics.checkNotNullParameter(datePickerDialog, "this$0");
                // The dialog is held in the picker's main field; when that field is null there is
                // nothing to dismiss and the click is ignored.
                CompatDialog dialog = (DialogWindowSizer) datePickerDialog.main;
                if (dialog != null) {
                    dialog.dismiss();
                    return;
                }
                return;
            case 5:
                ExAppListActivity exAppListActivity = (ExAppListActivity) obj;
                int exAppListInit = ExAppListActivity.initMarker;
                KotlinIntrinsics.checkNotNullParameter(exAppListActivity, "this$0");
                exAppListActivity.onBackPressed();
                return;
            case 6:
                FontThemeActivity fontThemeActivity = (FontThemeActivity) obj;
                ActivityHelper fontThemeCompanion = FontThemeActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(fontThemeActivity, "this$0");
                fontThemeActivity.onBackPressed();
                return;
            case 7:
                SkipHealthAppListActivity skipHealthActivity = (SkipHealthAppListActivity) obj;
                ActivityHelper skipHealthCompanion = SkipHealthAppListActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(skipHealthActivity, "this$0");
                skipHealthActivity.onBackPressed();
                return;
            case 8:
                // Kinds 8 and 9 call finish directly instead of onBackPressed, so the activity's
                // own back-press handling does not run.
                SplashActivity2 splashActivity = (SplashActivity2) obj;
                KotlinIntrinsics.checkNotNullParameter(splashActivity, "this$0");
                splashActivity.finish();
                return;
            case 9:
                WebActivity webActivity = (WebActivity) obj;
                int webInit = WebActivity.defaultCode;
                KotlinIntrinsics.checkNotNullParameter(webActivity, "this$0");
                webActivity.finish();
                return;
            case 10:
                WeekDataActivity weekDataActivity = (WeekDataActivity) obj;
                int weekDataInit = WeekDataActivity.initMarker;
                KotlinIntrinsics.checkNotNullParameter(weekDataActivity, "this$0");
                weekDataActivity.onBackPressed();
                return;
            case 11:
                WeekDetailAppTimesActivity weekDetailActivity = (WeekDetailAppTimesActivity) obj;
                int weekDetailInit = WeekDetailAppTimesActivity.initMarker;
                KotlinIntrinsics.checkNotNullParameter(weekDetailActivity, "this$0");
                weekDetailActivity.onBackPressed();
                return;
            case 12:
                // Kinds 12 to 15 share one sequence for four chart fragments: hide the empty and
                // header views, clear the adapter's isCollapsed flag, then notify a changed range.
                // They differ only in the fragment type and the adapter class they expect.
                WeekDataFragment weekDataFragment = (WeekDataFragment) obj;
                BlockManager blockManager = WeekDataFragment.Companion;
                KotlinIntrinsics.checkNotNullParameter(weekDataFragment, "this$0");
                // The binding is re-read and checked before each use rather than held in one
                // local, so every access goes through the fragment's current field.
                AppListBinding fragmentAppListBinding = weekDataFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding);
                // GONE views also give up their layout space.
                fragmentAppListBinding.emptyView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding2 = weekDataFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding2);
                fragmentAppListBinding2.headerView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding3 = weekDataFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding3);
                RecyclerAdapter adapter2 = (RecyclerAdapter) fragmentAppListBinding3.recyclerView.getAdapter();
                // The instanceof test turns any other adapter type, or no adapter, into null, so
                // the flag is left untouched in that case instead of failing a cast.
                WeekBarAdapter weekBarAdapter = adapter2 instanceof WeekBarAdapter ? (WeekBarAdapter) adapter2 : null;
                if (weekBarAdapter != null) {
                    // Expand before notifying so the rebound rows read the expanded state.
                    weekBarAdapter.isCollapsed = false;
                }
                AppListBinding fragmentAppListBinding4 = weekDataFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding4);
                // The adapter is looked up a second time to get a RecyclerAdapter-typed reference
                // for the notify call; a non-matching type leaves adapter null and the case
                // returns without notifying.
                RecyclerAdapter adapter3 = (RecyclerAdapter) fragmentAppListBinding4.recyclerView.getAdapter();
                if (adapter3 instanceof WeekBarAdapter) {
                    adapter = (WeekBarAdapter) adapter3;
                }
                if (adapter != null) {
                    AppListBinding fragmentAppListBinding5 = weekDataFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentAppListBinding5);
                    RecyclerAdapter adapter4 = (RecyclerAdapter) fragmentAppListBinding5.recyclerView.getAdapter();
                    if (adapter4 != null) {
                        // adapter4 comes from the same RecyclerView, so when it is non-null the
                        // fallback 7 is replaced; with 20 rows itemCount becomes 20.
                        itemCount = adapter4.getItemCount();
                    }
                    // Marks rows from position 6 onward as changed so they rebind with isCollapsed
                    // false; with 20 rows the call is notifyItemRangeChanged(6, 20), and with the
                    // fallback it is (6, 7).
                    adapter.notifyItemRangeChanged(6, itemCount);
                    return;
                }
                return;
            case 13:
                // Same steps as kind 12 for a fragment whose list uses MonthBarAdapter.
                DayAppFragment dayAppFragment = (DayAppFragment) obj;
                BlockManager dayAppCompanion = DayAppFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(dayAppFragment, "this$0");
                AppListBinding fragmentAppListBinding6 = dayAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding6);
                fragmentAppListBinding6.emptyView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding7 = dayAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding7);
                fragmentAppListBinding7.headerView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding8 = dayAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding8);
                RecyclerAdapter adapter5 = (RecyclerAdapter) fragmentAppListBinding8.recyclerView.getAdapter();
                MonthBarAdapter monthBarAdapter = adapter5 instanceof MonthBarAdapter ? (MonthBarAdapter) adapter5 : null;
                if (monthBarAdapter != null) {
                    // Cleared before the range notification below, for the same reason as in kind
                    // 12.
                    monthBarAdapter.isCollapsed = false;
                }
                AppListBinding fragmentAppListBinding9 = dayAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding9);
                RecyclerAdapter adapter6 = (RecyclerAdapter) fragmentAppListBinding9.recyclerView.getAdapter();
                if (adapter6 instanceof MonthBarAdapter) {
                    adapter = (MonthBarAdapter) adapter6;
                }
                if (adapter != null) {
                    AppListBinding fragmentAppListBinding10 = dayAppFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentAppListBinding10);
                    RecyclerAdapter adapter7 = (RecyclerAdapter) fragmentAppListBinding10.recyclerView.getAdapter();
                    if (adapter7 != null) {
                        itemCount = adapter7.getItemCount();
                    }
                    // Same range as kind 12: start 6, count from getItemCount or the fallback 7.
                    adapter.notifyItemRangeChanged(6, itemCount);
                    return;
                }
                return;
            case 14:
                // Same steps as kind 12 with YearBarAdapter as the expected adapter type.
                WeekAppFragment weekAppFragment = (WeekAppFragment) obj;
                BlockManager weekAppCompanion = WeekAppFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(weekAppFragment, "this$0");
                AppListBinding fragmentAppListBinding11 = weekAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding11);
                fragmentAppListBinding11.emptyView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding12 = weekAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding12);
                fragmentAppListBinding12.headerView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding13 = weekAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding13);
                RecyclerAdapter adapter8 = (RecyclerAdapter) fragmentAppListBinding13.recyclerView.getAdapter();
                YearBarAdapter yearBarAdapter = adapter8 instanceof YearBarAdapter ? (YearBarAdapter) adapter8 : null;
                if (yearBarAdapter != null) {
                    yearBarAdapter.isCollapsed = false;
                }
                AppListBinding fragmentAppListBinding14 = weekAppFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding14);
                RecyclerAdapter adapter9 = (RecyclerAdapter) fragmentAppListBinding14.recyclerView.getAdapter();
                if (adapter9 instanceof YearBarAdapter) {
                    adapter = (YearBarAdapter) adapter9;
                }
                if (adapter != null) {
                    AppListBinding fragmentAppListBinding15 = weekAppFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentAppListBinding15);
                    RecyclerAdapter adapter10 = (RecyclerAdapter) fragmentAppListBinding15.recyclerView.getAdapter();
                    if (adapter10 != null) {
                        itemCount = adapter10.getItemCount();
                    }
                    // Refreshes from position 6 as in kind 12.
                    adapter.notifyItemRangeChanged(6, itemCount);
                    return;
                }
                return;
            case 15:
                // Same steps as kind 12, here expecting AppIconBarAdapter, the class whose
                // clickListener kind 0 invokes.
                UnlockHourlyFragment unlockHourlyFragment = (UnlockHourlyFragment) obj;
                BlockManager unlockHourlyCompanion = UnlockHourlyFragment.companion;
                KotlinIntrinsics.checkNotNullParameter(unlockHourlyFragment, "this$0");
                AppListBinding fragmentAppListBinding16 = unlockHourlyFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding16);
                fragmentAppListBinding16.emptyView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding17 = unlockHourlyFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding17);
                fragmentAppListBinding17.headerView.setVisibility(View.GONE);
                AppListBinding fragmentAppListBinding18 = unlockHourlyFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding18);
                RecyclerAdapter adapter11 = (RecyclerAdapter) fragmentAppListBinding18.recyclerView.getAdapter();
                AppIconBarAdapter appIconBarAdapter = adapter11 instanceof AppIconBarAdapter ? (AppIconBarAdapter) adapter11 : null;
                if (appIconBarAdapter != null) {
                    appIconBarAdapter.isCollapsed = false;
                }
                AppListBinding fragmentAppListBinding19 = unlockHourlyFragment.binding;
                KotlinIntrinsics.checkNotNull(fragmentAppListBinding19);
                RecyclerAdapter adapter12 = (RecyclerAdapter) fragmentAppListBinding19.recyclerView.getAdapter();
                if (adapter12 instanceof AppIconBarAdapter) {
                    adapter = (AppIconBarAdapter) adapter12;
                }
                if (adapter != null) {
                    AppListBinding fragmentAppListBinding20 = unlockHourlyFragment.binding;
                    KotlinIntrinsics.checkNotNull(fragmentAppListBinding20);
                    RecyclerAdapter adapter13 = (RecyclerAdapter) fragmentAppListBinding20.recyclerView.getAdapter();
                    if (adapter13 != null) {
                        itemCount = adapter13.getItemCount();
                    }
                    // Refreshes from position 6 as in kind 12.
                    adapter.notifyItemRangeChanged(6, itemCount);
                    return;
                }
                return;
            case 16:
                BlackHoleListActivity blackHoleActivity = (BlackHoleListActivity) obj;
                BlockManager blackHoleCompanion = BlackHoleListActivity.companion;
                KotlinIntrinsics.checkNotNullParameter(blackHoleActivity, "this$0");
                blackHoleActivity.onBackPressed();
                return;
            case 17:
                BlockTimingActivity blockTimingActivity = (BlockTimingActivity) obj;
                int blockTimingInit = BlockTimingActivity.initMarker;
                KotlinIntrinsics.checkNotNullParameter(blockTimingActivity, "this$0");
                blockTimingActivity.onBackPressed();
                return;
            case 18:
                HealthHeadsUpWindowManager headsUpManager = (HealthHeadsUpWindowManager) obj;
                KotlinIntrinsics.checkNotNullParameter(headsUpManager, "this$0");
                // A null countdown and a disposed one are both treated as idle.
                Disposable disposable = headsUpManager.countdown;
                // Only restart when no countdown is running.
                if (disposable == null || disposable.isDisposed()) {
                    // lastStepTime is written after scheduleHide returns, as wall-clock
                    // milliseconds; a click while a countdown is live changes neither.
                    headsUpManager.scheduleHide();
                    headsUpManager.lastStepTime = System.currentTimeMillis();
                    return;
                }
                return;
            case 19:
                HealthTipsManager tipsManager = (HealthTipsManager) obj;
                KotlinIntrinsics.checkNotNullParameter(tipsManager, "this$0");
                int constantValue = Constants.VALUE;
                // A new HealthLazyProvider is built on each click, so nothing from an earlier
                // launch is reused; the tips manager and 3 are its two constructor arguments.
                HealthLazyProvider healthLazyProvider = new HealthLazyProvider(tipsManager, 3);
                // The manager's context is the one used for the launch, so it must still be valid
                // when the click arrives.
                ActivityHelper.launch(tipsManager.context, true, healthLazyProvider);
                return;
            default:
                // Any kind outside 0 to 19 lands here: target must be a View.OnClickListener, so
                // this handler can wrap another listener.
                View.OnClickListener listener = (View.OnClickListener) obj;
                boolean vibrated = AppUsageUtils.vibrated;
                KotlinIntrinsics.checkNotNullParameter(listener, "$listener");
                // The wrapped listener receives the same clicked view this handler got.
                listener.onClick(it);
                return;
        }
    }
}
