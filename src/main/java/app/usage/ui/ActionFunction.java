/*
 * Handles values passed to invoke on the main screen and the overlay, and picks the behaviour from
 * the mode fixed at construction. Mode 0 maps a yyyy-MM-dd string to a position in the activity's
 * date list, picks slide animations by comparing it with MainActivity.dayIndex, and calls showDay.
 * Mode 1 shows a quote in the bottom tip text. Any other mode, which the OverlayLockManager
 * constructor sets, runs a database task, may send the user to the home screen, and hides the
 * overlay. The date path and the overlay path both go through onDateSelected, which switches on
 * mode again, and invoke returns UnitValue.INSTANCE in every mode.
 */
package app.usage.ui;

import com.w.appusage.R;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import collections.DayRangeIterator;
import app.compat.ResourceHolder;
import databinding.ActivityMainBinding;
import app.health.FunctionConsumer;
import app.health.OverlayLockManager;
import intrinsics.KotlinIntrinsics;
import S4.LambdaBase;
import app.result.UnitValue;
import app.ui.list.DatabaseTask;
import app.ui.list.UiCallback;
import app.usage2.DayRangeList;
import app.wallpaper.WallpaperHelper;

import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.entity.Gushi;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.TrHomeActivity;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;

import kotlin.jvm.functions.Function1;

/**
 * The mode decides how invoke casts its argument and how target is cast: MainActivity for modes 0
 * and 1, OverlayLockManager for any other mode.
 */
public final class ActionFunction extends LambdaBase implements Function1 {
    public final int mode;

    /**
     * Always builds mode 2, so invoke falls through to the default branches and target must be an
     * OverlayLockManager.
     */
    public ActionFunction(OverlayLockManager overlayLockManager, boolean animate) {
        this.mode = 2;
        this.animate = animate;
        this.target = overlayLockManager;
    }
    /**
     * In mode 0 it gates the animation and the showDay call, in mode 1 the quote display, and in
     * other modes the trip to the home screen; the overlay is hidden either way.
     */
    public final boolean animate;
    public final Object target;
    @Override // kotlin.jvm.functions.Function1
    public final Object invoke(Object value) {
        final UnitValue unitValue = UnitValue.INSTANCE;
        // Mode 0 and the default case share onDateSelected, which tests mode again. Only mode 1 is
        // handled inline, and it expects value to be a Gushi.
        switch (this.mode) {
            case 0:
                onDateSelected((String) value);
                break;
            case 1:
                Gushi gushi = (Gushi) value;
                final Object obj = this.target;
                try {
                    // Nothing is shown once the activity is finishing or when the flag is false.
                    // Any exception inside, including the one raised for an unset binding, is
                    // caught and only printed.
                    if (!((MainActivity) obj).isFinishing() && this.animate) {
                        String content = gushi.getContent();
                        if (!TextUtils.isEmpty(content)) {
                            KotlinIntrinsics.checkParameterNotNull(content, "<this>");
                            // Holds the last character, or null for an empty string, so the check
                            // below can compare it as a string.
                            Character chx = content.length() == 0 ? null : Character.valueOf(content.charAt(content.length() - 1));
                            // Drop a trailing full stop before wrapping the quote
                            if (KotlinIntrinsics.areEqual(chx != null ? chx.toString() : null, "。")) {
                                content = content.subSequence(0, content.length() - 1).toString();
                            }
                        }
                        final ActivityMainBinding activityMainBinding = ((MainActivity) obj).binding;
                        if (activityMainBinding != null) {
                            // For content "Hello。" the trailing mark is dropped and the text
                            // becomes "「 Hello 」". Empty content skips the trimming.
                            activityMainBinding.bottomTipTv.setText("「 " + content + " 」");
                        } else {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                    }
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                break;
            default:
                onDateSelected((String) value);
                break;
        }
        return unitValue;
    }

    /**
     * Mode 0 expects a yyyy-MM-dd string and moves the activity to the matching day. Every other
     * mode ignores the argument and runs the overlay dismissal path.
     */
    public final void onDateSelected(String dateString) {
        switch (this.mode) {
            case 0:
                KotlinIntrinsics.checkParameterNotNull(dateString, "it");
                // Stays 0 when no date matches or the list is null, so an unknown date falls back
                // to the first day.
                int targetDateIndex = 0;
                final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd");
                final DayRangeList dateList = ((MainActivity) this.target).dateList;
                if (dateList != null) {
                    final DayRangeIterator iterator = new DayRangeIterator(dateList);
                    int index = 0;
                    while (iterator.hasNext()) {
                        final Object dateStampMillis = iterator.next();
                        final int nextIndex = index + 1;
                        // Guards the running index against int overflow past Integer.MAX_VALUE
                        // entries.
                        if (index < 0) {
                            KotlinIntrinsics.throwIndexOverflow();
                            throw null;
                        }
                        // DateFormat.format(Object) accepts a Number as epoch milliseconds and
                        // formats it in the default time zone, so each entry is compared by
                        // calendar day.
                        final String formatted = sdf.format(Long.valueOf(((Number) dateStampMillis).longValue()));
                        KotlinIntrinsics.checkExpressionNotNull(formatted, "format(...)");
                        // There is no break, so when several entries fall on the same day the last
                        // one wins.
                        if (KotlinIntrinsics.areEqual(formatted, dateString)) {
                            targetDateIndex = index;
                        }
                        index = nextIndex;
                    }
                }
                if (targetDateIndex >= 0 && this.animate) {
                    // A forward move, for example from dayIndex 2 to 4, slides left. A backward
                    // move, or staying on the same index, slides right.
                    if (MainActivity.dayIndex < targetDateIndex) {
                        final ActivityMainBinding activityMainBinding = ((MainActivity) this.target).binding;
                        // A missing binding always ends in an exception here, because throw null
                        // follows, and this mode has no catch.
                        if (activityMainBinding == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding.dateSwitcher.setOutAnimation(((MainActivity) this.target), R.anim.push_left_out);
                        final ActivityMainBinding activityMainBinding2 = ((MainActivity) this.target).binding;
                        if (activityMainBinding2 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding2.dateSwitcher.setInAnimation(((MainActivity) this.target), R.anim.push_left_in);
                    }
                    else {
                        final ActivityMainBinding activityMainBinding3 = ((MainActivity) this.target).binding;
                        if (activityMainBinding3 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding3.dateSwitcher.setInAnimation(((MainActivity) this.target), R.anim.push_right_in);
                        final ActivityMainBinding activityMainBinding4 = ((MainActivity) this.target).binding;
                        if (activityMainBinding4 == null) {
                            KotlinIntrinsics.throwUninitialized("binding");
                            throw null;
                        }
                        activityMainBinding4.dateSwitcher.setOutAnimation(((MainActivity) this.target), R.anim.push_right_out);
                    }
                    ((MainActivity) this.target).showDay(targetDateIndex);
                    break;
                }
                break;
            // Overlay path: target is an OverlayLockManager and the string argument is not used.
            default:
                try {
                    // DatabaseTask(11) runs on RxJava's single shared worker thread, and its
                    // result reaches UiCallback 8 through a FunctionConsumer on the Android main
                    // thread.
                    Observable observable = Observable.create(new DatabaseTask(11)).subscribeOn(Schedulers.single())
                            .observeOn(AndroidSchedulers.mainThread());
                    UiCallback uiCallback = new UiCallback(8, ((OverlayLockManager) target));
                    observable.subscribe(new FunctionConsumer(uiCallback, 0));
                    if (animate) {
                        // Go back to the home screen, optionally reopening the main screen
                        try {
                            int launchState = TrHomeActivity.defaultValue;
                            App app = App.instance;
                            Context context = WallpaperHelper.getAppInstance();
                            // Started from the application context that WallpaperHelper returns,
                            // not from an activity.
                            Intent homeIntent = new Intent(context, TrHomeActivity.class);
                            homeIntent.setFlags(268435456);
                            context.startActivity(homeIntent);
                            com.bumptech.glide.d_2.n(WallpaperHelper.getAppInstance());
                            // When the return_home_open_app preference is on, MainActivity is
                            // started again from the manager's context with a noSplash extra of
                            // true.
                            if (ResourceHolder.getInstance().getPrefBoolean("return_home_open_app")) {
                                int dayIndex = MainActivity.dayIndex;
                                Context managerContext = ((OverlayLockManager) target).context;
                                KotlinIntrinsics.checkParameterNotNull(managerContext, "context");
                                Intent mainIntent = new Intent(managerContext, MainActivity.class);
                                mainIntent.putExtra("noSplash", true);
                                mainIntent.addFlags(268435456);
                                managerContext.startActivity(mainIntent);
                            }
                        } catch (Exception e) {
                            e.printStackTrace();
                            // Failures while leaving are printed and reported to Bugly as a caught
                            // exception. Execution then goes on to hide the overlay.
                            CrashReport.postCatchedException(new Throwable("wwwwException = " + e));
                        }
                    }
                    // Runs whether or not the home navigation failed. It is skipped if building or
                    // subscribing the task throws, since the outer catch takes over.
                    OverlayLockManager.hide((OverlayLockManager) target);
                } catch (Exception localThrowable) {
                    localThrowable.printStackTrace();
                }

        }
    }

    /**
     * Used for modes 0 and 1. Both modes cast target, so it must be a MainActivity.
     */
    public ActionFunction(MainActivity mainActivity, boolean animate, int mode) {
        this.mode = mode;
        this.target = mainActivity;
        this.animate = animate;
    }
}
