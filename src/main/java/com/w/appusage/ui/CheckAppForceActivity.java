/*
 * Builds and runs a settings screen for forced usage limits. onCreate inflates the layout, looks
 * up each required view and, only if all are found, wraps them in a ForceActivityBinding kept in
 * binding. It then loads integer and string preferences from the ResourceHolder singleton into
 * switches and labels, and attaches click and checked-change listeners whose behaviour lives in
 * other classes. onResume calls refreshPermissionStatus, which shows wallpaper and overlay status
 * and the stored time range. binding must exist before any refresh method runs, and switches must
 * hold their loaded values before the first status refresh reads forceLimitTipsSwitch.
 */
package com.w.appusage.ui;

import com.w.appusage.R;

import app.task.TaskDispatcher;

import app.ui.list.SettingSwitchListener;

import databinding.ForceActivityBinding;
import app.usage.ui.CheckAppForceSwitchListener;
import app.usage.ui.ForceActivityClickListener;
import app.usage.ui.LockActivity;

import text.StringUtils;

import android.os.Build;
import android.os.Bundle;
import android.provider.Settings;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.activity.result.ActivityResultLauncher;
import androidx.appcompat.widget.SwitchCompat;
import androidx.appcompat.widget.Toolbar;

import contract.ResultContract;

import com.w.appusage.App;
import com.w.appusage.provider.LiveWallpaperService;

import intrinsics.KotlinIntrinsics;

import java.util.Arrays;
import java.util.List;

import app.helper.ActivityHelper;

import app.background.ActivityResultProvider;
import app.background.WallpaperEngine;
import app.compat.ResourceHolder;
import app.wallpaper.WallpaperHelper;

/**
 * Implements ActivityResultProvider only through getLauncher, which hands out the launcher
 * registered in the constructor. Instance state is three fields: binding, launcher and
 * savedPassword. Every UI method here depends on binding, and binding stays null until onCreate
 * has found all required views.
 */
public final class CheckAppForceActivity extends LockActivity implements ActivityResultProvider {
    /**
     * Static and public, so a single instance is built when the class loads, independent of any
     * activity instance; its constructor arguments are fixed constants.
     */
    public static final ActivityHelper Companion = new ActivityHelper(3, 0);
    /**
     * Holds every view found in onCreate. It is null from construction until the last lookup
     * succeeds and the binding is built. Each read of it in this class checks for null first and
     * throws rather than dereferencing, so calling refreshTip, refreshSkipTimes or
     * refreshPermissionStatus before onCreate has built it ends in an exception instead of
     * touching a null binding.
     */
    public ForceActivityBinding binding;
    /**
     * Final and assigned exactly once in the constructor, so getLauncher returns the same launcher
     * for the whole life of this activity instance.
     */
    public final ActivityResultLauncher launcher;
    /** The lock password (p_str) as last read by refreshTip; PasswordDialogCallback checks typed passwords against it. */
    public String savedPassword;

    /**
     * Registration happens here, while the activity is still being constructed, because AndroidX
     * only lets an activity register for results before it reaches the STARTED state; registering
     * later, for example from a click handler, throws IllegalStateException. The callback object
     * passed in is given a reference to this activity, so results arrive with access to it.
     */
    public CheckAppForceActivity() {
        ActivityResultLauncher registerForActivityResult = registerForActivityResult(new ResultContract(0), new TaskDispatcher(9, this));
        KotlinIntrinsics.checkNotNullExpressionValue(registerForActivityResult, "registerForActivityResult(...)");
        this.launcher = registerForActivityResult;
    }

    @Override
    public final ActivityResultLauncher getLauncher() {
        return this.launcher;
    }

    /**
     * Chooses the tip text from whether p_str holds a value. Null and "" both count as empty and
     * select the first string. The value read is also copied into savedPassword.
     */
    public final void refreshTip() {
        // Every preference read in this class goes through this same singleton, so the values
        // shown are whatever it holds at the moment of each call.
        ResourceHolder resourceHolder = ResourceHolder.getInstance();
        // Reading p_str on each call, rather than caching it once, means a call made after the
        // password changes picks up the new value.
        String prefString = resourceHolder.getPrefString("p_str");
        // Assigned before the binding check below, so savedPassword is updated even if binding is
        // still null and the method then throws.
        savedPassword = prefString;
        boolean isEmpty = TextUtils.isEmpty(prefString);
        ForceActivityBinding forceActivityBinding = this.binding;
        // Same guard used for every read of binding in this class: if onCreate has not built the
        // binding, the helper raises an exception, and the throw null that follows throws
        // NullPointerException should the helper ever return normally.
        if (forceActivityBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Example: p_str of "" or unset shows force_tip_empty; p_str of "abc" shows force_tip. The
        // text is replaced on each call, so calling again after the password changes keeps the tip
        // in step with it.
        forceActivityBinding.tipText.setText(isEmpty ? getString(R.string.force_tip_empty) : getString(R.string.force_tip));
    }

    /**
     * Syncs the skip-times switch and its label with limitation_max_skip_times. A stored 0 is the
     * off state; any other value is both the on state and the number shown. In onCreate this runs
     * before the switch gets its change listener, so the setChecked here does not notify that
     * listener on first load.
     */
    public final void refreshSkipTimes() {
        // A missing key yields 3, so on a fresh install the switch shows on with a count of 3.
        int prefInt = ResourceHolder.getInstance().getPrefInt("limitation_max_skip_times", 3);
        ForceActivityBinding forceActivityBinding = this.binding;
        if (forceActivityBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // Only zero counts as off; a negative stored value also turns the switch on, since the
        // test is against zero alone.
        forceActivityBinding.skipTimesSwitch.setChecked(prefInt != 0);
        ForceActivityBinding forceActivityBinding2 = this.binding;
        if (forceActivityBinding2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The format string comes from resources and must contain one placeholder that accepts a
        // String, because the count is passed as text rather than as an int.
        String string = getString(R.string.skip_times_format);
        KotlinIntrinsics.checkNotNullExpressionValue(string, "getString(...)");
        // 0 means off, but the label still needs a number, so it falls back to 3 for display only;
        // the stored value is not changed. Example: stored 5 gives checked and "5"; stored 0 gives
        // unchecked and "3"; stored -1 gives checked and "-1".
        if (prefInt == 0) {
            prefInt = 3;
        }
        // Arrays.copyOf makes a new one-element array holding the same string, which String.format
        // receives as its varargs; formatting uses the default locale.
        String format = String.format(string, Arrays.copyOf(new Object[]{String.valueOf(prefInt)}, 1));
        forceActivityBinding2.skipTimesText.setText(format);
    }

    /**
     * Refreshes three areas in order: live wallpaper status, overlay permission status, then the
     * stored time range. Both warnings depend on forceLimitTipsSwitch being checked, so with that
     * switch off neither warning shows whatever the permissions are. The time-range part sits in a
     * try, so a bad stored value falls back to the all-day label instead of failing the resume.
     */
    public final void refreshPermissionStatus() {
        WallpaperEngine wallpaperEngine = LiveWallpaperService.engine;
        // Asked with this activity as context; the one result drives both the status text and the
        // warning visibility below.
        boolean isLiveWallpaperSet = WallpaperHelper.isLiveWallpaperSet(this);
        ForceActivityBinding forceActivityBinding = this.binding;
        if (forceActivityBinding == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // already_open when a live wallpaper is set, otherwise not_open; the same two strings are
        // reused for the overlay status.
        forceActivityBinding.wallpaperStatusText.setText(isLiveWallpaperSet ? getString(R.string.already_open) : getString(R.string.not_open));
        ForceActivityBinding forceActivityBinding2 = this.binding;
        if (forceActivityBinding2 == null) {
            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
            throw null;
        }
        // The warning shows only when forceLimitTipsSwitch
        // is checked and no live wallpaper is set. It reads the switch's current UI state, not the
        // preference, so the switch must already hold its value. onCreate sets it before the first
        // onResume.
        forceActivityBinding2.wallpaperWarning.setVisibility((!forceActivityBinding2.forceLimitTipsSwitch.isChecked() || isLiveWallpaperSet) ? 8 : 0);
        // Settings.canDrawOverlays was added in API 23, so on older versions the call is not
        // available and the whole overlay row is hidden instead of showing a status.
        if (Build.VERSION.SDK_INT >= 23) {
            ForceActivityBinding forceActivityBinding3 = this.binding;
            if (forceActivityBinding3 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Made visible explicitly on API 23 and up, so the row shows here whatever visibility
            // the layout gives it.
            forceActivityBinding3.overlayLayout.setVisibility(View.VISIBLE);
            // Checked with the application context; the answer concerns the app package's overlay
            // permission, and it is read fresh on each call.
            boolean canDrawOverlays = Settings.canDrawOverlays(getApplicationContext());
            ForceActivityBinding forceActivityBinding4 = this.binding;
            if (forceActivityBinding4 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            forceActivityBinding4.overlayStatusText.setText(canDrawOverlays ? getString(R.string.already_open) : getString(R.string.not_open));
            ForceActivityBinding forceActivityBinding5 = this.binding;
            if (forceActivityBinding5 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // Same rule as the wallpaper warning: 8 (View.GONE) when the switch is off or the
            // permission is granted, 0 (View.VISIBLE) only when the switch is on and the
            // permission is missing. Example: switch on and permission off gives 0; switch off
            // gives 8 whatever the permission.
            forceActivityBinding5.overlayWarning.setVisibility((!forceActivityBinding5.forceLimitTipsSwitch.isChecked() || canDrawOverlays) ? 8 : 0);
        } else {
            ForceActivityBinding forceActivityBinding6 = this.binding;
            if (forceActivityBinding6 == null) {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
            // On API 22 and lower only the container is hidden; overlayStatusText and
            // overlayWarning keep whatever they were inflated with, which cannot be seen inside
            // the hidden row.
            forceActivityBinding6.overlayLayout.setVisibility(View.GONE);
        }
        // Read on each call, so a range saved from another screen is shown on the next resume.
        String prefString = ResourceHolder.getInstance().getPrefString("p_time_range");
        // The try covers the empty branch as well as the parsing, so any exception raised in these
        // lines ends in the all-day label set by the catch.
        try {
            // Null or empty means no range is stored: the label says all day and the return skips
            // the parsing. The return sits inside the try, so no catch code runs on this path.
            if (TextUtils.isEmpty(prefString)) {
                ForceActivityBinding forceActivityBinding7 = this.binding;
                if (forceActivityBinding7 != null) {
                    forceActivityBinding7.timeRangeText.setText(getString(R.string.all_day));
                    return;
                } else {
                    KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                    throw null;
                }
            }
            KotlinIntrinsics.checkNotNull(prefString);
            // Stored as "HH:mm&&HH:mm"
            List split = StringUtils.split(prefString, new String[]{"&&"});
            // split.get(0) is taken as the start and split.get(1) as the end. If the stored text
            // has no "&&" the list has fewer than two items, get(1) throws
            // IndexOutOfBoundsException, and the catch shows all day.
            List split2 = StringUtils.split((CharSequence) split.get(0), new String[]{":"});
            // Each half is split on ":" in turn; a half without a colon leaves fewer than two
            // items, get(1) fails when the text is built, and the catch again shows all day.
            List split3 = StringUtils.split((CharSequence) split.get(1), new String[]{":"});
            ForceActivityBinding forceActivityBinding8 = this.binding;
            if (forceActivityBinding8 != null) {
                // Each of the four parts goes through Integer.parseInt, so text such as "8a"
                // throws NumberFormatException and falls to the catch. Example: "08:30&&22:05"
                // gives split ["08:30","22:05"], split2 ["08","30"], split3 ["22","05"] and ints
                // 8, 30, 22, 5; each goes through the same c_2 helper and the results are joined
                // as start hour, ":", start minute, "-", end hour, ":", end minute.
                forceActivityBinding8.timeRangeText.setText(com.bumptech.glide.c_2.C(Integer.parseInt((String) split2.get(0))) + ":" + com.bumptech.glide.c_2.C(Integer.parseInt((String) split2.get(1))) + "-" + com.bumptech.glide.c_2.C(Integer.parseInt((String) split3.get(0))) + ":" + com.bumptech.glide.c_2.C(Integer.parseInt((String) split3.get(1))));
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        } catch (Exception e) {
            e.printStackTrace();
            ForceActivityBinding forceActivityBinding9 = this.binding;
            if (forceActivityBinding9 != null) {
                forceActivityBinding9.timeRangeText.setText(getString(R.string.all_day));
            } else {
                KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                throw null;
            }
        }
    }

    @Override
    public final void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        // Inflated with no parent and attachToRoot false, so the view comes back detached;
        // setContentView attaches it once the binding exists. The root is later cast to
        // LinearLayout, so the layout's root element must be a LinearLayout or creation fails with
        // ClassCastException.
        View inflate = getLayoutInflater().inflate(R.layout.activity_check_app_force, null, false);
        // Look up every required view; on a missing one, i holds its ID for the error below
        int i = R.id.toolbar;
        // Each lookup below first sets i to the ID it is about to search for, so when a lookup
        // returns null the nesting unwinds straight to the final throw with i naming that first
        // missing view. Views after it are never searched, so a failure reports one missing ID
        // even if several are absent.
        Toolbar toolbar = (Toolbar) KotlinIntrinsics.findChildViewById(R.id.toolbar, inflate);
        if (toolbar != null) {
            i = R.id.more_layout;
            LinearLayout moreLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.more_layout, inflate);
            if (moreLayout != null) {
                i = R.id.overlay_warning;
                // overlayWarning is read later only by refreshPermissionStatus, which shows it
                // when the overlay permission is missing and the force-limit-tips switch is on.
                TextView overlayWarning = (TextView) KotlinIntrinsics.findChildViewById(R.id.overlay_warning, inflate);
                if (overlayWarning != null) {
                    i = R.id.show_floating_layout;
                    LinearLayout showFloatingLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.show_floating_layout, inflate);
                    if (showFloatingLayout != null) {
                        i = R.id.show_floating_switch;
                        // The cast to SwitchCompat, like every cast here, is checked only at
                        // runtime: if the layout uses a different widget class under this ID, a
                        // ClassCastException is thrown rather than the missing-view error.
                        SwitchCompat showFloatingSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.show_floating_switch, inflate);
                        if (showFloatingSwitch != null) {
                            i = R.id.show_total_time_layout;
                            LinearLayout showTotalTimeLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.show_total_time_layout, inflate);
                            if (showTotalTimeLayout != null) {
                                i = R.id.show_total_time_switch;
                                SwitchCompat showTotalTimeSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.show_total_time_switch, inflate);
                                if (showTotalTimeSwitch != null) {
                                    i = R.id.force_limit_tips_layout;
                                    LinearLayout forceLimitTipsLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.force_limit_tips_layout, inflate);
                                    if (forceLimitTipsLayout != null) {
                                        i = R.id.force_limit_tips_switch;
                                        // forceLimitTipsSwitch is read in two ways: onCreate sets
                                        // its checked state from a preference, and
                                        // refreshPermissionStatus reads its current state to
                                        // decide both warnings.
                                        SwitchCompat forceLimitTipsSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.force_limit_tips_switch, inflate);
                                        if (forceLimitTipsSwitch != null) {
                                            i = R.id.force_extra_layout;
                                            LinearLayout extraLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.force_extra_layout, inflate);
                                            if (extraLayout != null) {
                                                i = R.id.hide_rec_layout;
                                                LinearLayout hideRecLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.hide_rec_layout, inflate);
                                                if (hideRecLayout != null) {
                                                    i = R.id.hide_rec_switch;
                                                    SwitchCompat hideRecSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.hide_rec_switch, inflate);
                                                    if (hideRecSwitch != null) {
                                                        i = R.id.skip_times_layout;
                                                        LinearLayout skipTimesLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.skip_times_layout, inflate);
                                                        if (skipTimesLayout != null) {
                                                            i = R.id.skip_times_switch;
                                                            SwitchCompat skipTimesSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.skip_times_switch, inflate);
                                                            if (skipTimesSwitch != null) {
                                                                i = R.id.skip_times_text;
                                                                // skipTimesText is written by refreshSkipTimes with
                                                                // the formatted count, together with skipTimesSwitch
                                                                // found just above.
                                                                TextView skipTimesText = (TextView) KotlinIntrinsics.findChildViewById(R.id.skip_times_text, inflate);
                                                                if (skipTimesText != null) {
                                                                    i = R.id.tip_detail_layout;
                                                                    LinearLayout tipDetailLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.tip_detail_layout, inflate);
                                                                    if (tipDetailLayout != null) {
                                                                        i = R.id.overlay_layout;
                                                                        // overlayLayout is the container that
                                                                        // refreshPermissionStatus shows on API 23 and up and
                                                                        // hides below it; it also gets its own click
                                                                        // listener in onCreate.
                                                                        LinearLayout overlayLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.overlay_layout, inflate);
                                                                        if (overlayLayout != null) {
                                                                            i = R.id.time_range_layout;
                                                                            LinearLayout timeRangeLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.time_range_layout, inflate);
                                                                            if (timeRangeLayout != null) {
                                                                                i = R.id.tip_layout;
                                                                                LinearLayout tipLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.tip_layout, inflate);
                                                                                if (tipLayout != null) {
                                                                                    i = R.id.other_layout;
                                                                                    LinearLayout otherLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.other_layout, inflate);
                                                                                    if (otherLayout != null) {
                                                                                        i = R.id.force_option_layout;
                                                                                        LinearLayout optionLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.force_option_layout, inflate);
                                                                                        if (optionLayout != null) {
                                                                                            i = R.id.wallpaper_layout;
                                                                                            LinearLayout wallpaperLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.wallpaper_layout, inflate);
                                                                                            if (wallpaperLayout != null) {
                                                                                                i = R.id.tip_text;
                                                                                                // tipText is the one view refreshTip writes,
                                                                                                // choosing between the empty-password and normal tip
                                                                                                // strings.
                                                                                                TextView tipText = (TextView) KotlinIntrinsics.findChildViewById(R.id.tip_text, inflate);
                                                                                                if (tipText != null) {
                                                                                                    i = R.id.limitation_day_layout;
                                                                                                    LinearLayout limitationDayLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.limitation_day_layout, inflate);
                                                                                                    if (limitationDayLayout != null) {
                                                                                                        i = R.id.limitation_day_switch;
                                                                                                        SwitchCompat limitationDaySwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.limitation_day_switch, inflate);
                                                                                                        if (limitationDaySwitch != null) {
                                                                                                            i = R.id.limitation_once_layout;
                                                                                                            LinearLayout limitationOnceLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.limitation_once_layout, inflate);
                                                                                                            if (limitationOnceLayout != null) {
                                                                                                                i = R.id.reset_multi_time_layout;
                                                                                                                LinearLayout resetMultiTimeLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.reset_multi_time_layout, inflate);
                                                                                                                if (resetMultiTimeLayout != null) {
                                                                                                                    i = R.id.reset_multi_time_switch;
                                                                                                                    SwitchCompat resetMultiTimeSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.reset_multi_time_switch, inflate);
                                                                                                                    if (resetMultiTimeSwitch != null) {
                                                                                                                        i = R.id.limitation_once_switch;
                                                                                                                        SwitchCompat limitationOnceSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.limitation_once_switch, inflate);
                                                                                                                        if (limitationOnceSwitch != null) {
                                                                                                                            i = R.id.p_need_layout;
                                                                                                                            LinearLayout pNeedLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.p_need_layout, inflate);
                                                                                                                            if (pNeedLayout != null) {
                                                                                                                                i = R.id.p_need_switch;
                                                                                                                                SwitchCompat pNeedSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.p_need_switch, inflate);
                                                                                                                                if (pNeedSwitch != null) {
                                                                                                                                    i = R.id.two_min_tips_layout;
                                                                                                                                    LinearLayout twoMinTipsLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.two_min_tips_layout, inflate);
                                                                                                                                    if (twoMinTipsLayout != null) {
                                                                                                                                        i = R.id.two_min_tips_switch;
                                                                                                                                        SwitchCompat twoMinTipsSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.two_min_tips_switch, inflate);
                                                                                                                                        if (twoMinTipsSwitch != null) {
                                                                                                                                            i = R.id.two_min_tips_vibrate_layout;
                                                                                                                                            LinearLayout twoMinTipsVibrateLayout = (LinearLayout) KotlinIntrinsics.findChildViewById(R.id.two_min_tips_vibrate_layout, inflate);
                                                                                                                                            if (twoMinTipsVibrateLayout != null) {
                                                                                                                                                i = R.id.two_min_tips_vibrate_switch;
                                                                                                                                                SwitchCompat twoMinTipsVibrateSwitch = (SwitchCompat) KotlinIntrinsics.findChildViewById(R.id.two_min_tips_vibrate_switch, inflate);
                                                                                                                                                if (twoMinTipsVibrateSwitch != null) {
                                                                                                                                                    i = R.id.overlay_status_text;
                                                                                                                                                    TextView overlayStatusText = (TextView) KotlinIntrinsics.findChildViewById(R.id.overlay_status_text, inflate);
                                                                                                                                                    if (overlayStatusText != null) {
                                                                                                                                                        i = R.id.time_range_text;
                                                                                                                                                        // timeRangeText receives either the all-day string
                                                                                                                                                        // or the formatted start and end times built in
                                                                                                                                                        // refreshPermissionStatus.
                                                                                                                                                        TextView timeRangeText = (TextView) KotlinIntrinsics.findChildViewById(R.id.time_range_text, inflate);
                                                                                                                                                        if (timeRangeText != null) {
                                                                                                                                                            i = R.id.wallpaper_status_text;
                                                                                                                                                            TextView wallpaperStatusText = (TextView) KotlinIntrinsics.findChildViewById(R.id.wallpaper_status_text, inflate);
                                                                                                                                                            // wallpaperStatusText shows already_open or not_open
                                                                                                                                                            // depending on whether a live wallpaper is set.
                                                                                                                                                            if (wallpaperStatusText != null) {
                                                                                                                                                                i = R.id.wallpaper_warning;
                                                                                                                                                                TextView wallpaperWarning = (TextView) KotlinIntrinsics.findChildViewById(R.id.wallpaper_warning, inflate);
                                                                                                                                                                if (wallpaperWarning != null) {
                                                                                                                                                                    // Constructor arguments are positional, so their
                                                                                                                                                                    // order must match ForceActivityBinding's parameter
                                                                                                                                                                    // list; swapping two views of the same type would
                                                                                                                                                                    // still compile but bind the wrong widget. This
                                                                                                                                                                    // assignment is the point after which binding is
                                                                                                                                                                    // non-null and the refresh methods can run.
                                                                                                                                                                    this.binding = new ForceActivityBinding((LinearLayout) inflate, toolbar, moreLayout, overlayWarning, showFloatingLayout, showFloatingSwitch, showTotalTimeLayout, showTotalTimeSwitch, forceLimitTipsLayout, forceLimitTipsSwitch, extraLayout, hideRecLayout, hideRecSwitch, skipTimesLayout, skipTimesSwitch, skipTimesText, tipDetailLayout, overlayLayout, timeRangeLayout, tipLayout, otherLayout, optionLayout, wallpaperLayout, tipText, limitationDayLayout, limitationDaySwitch, limitationOnceLayout, resetMultiTimeLayout, resetMultiTimeSwitch, limitationOnceSwitch, pNeedLayout, pNeedSwitch, twoMinTipsLayout, twoMinTipsSwitch, twoMinTipsVibrateLayout, twoMinTipsVibrateSwitch, overlayStatusText, timeRangeText, wallpaperStatusText, wallpaperWarning);
                                                                                                                                                                    // From here the inflated root is the content view;
                                                                                                                                                                    // everything below only configures views inside it.
                                                                                                                                                                    setContentView(inflate);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding = this.binding;
                                                                                                                                                                    if (forceActivityBinding == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // The title comes from a string resource and is set
                                                                                                                                                                    // on the toolbar before it becomes the support
                                                                                                                                                                    // action bar.
                                                                                                                                                                    forceActivityBinding.toolbar.setTitle(getString(R.string.force_limit));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding2 = this.binding;
                                                                                                                                                                    if (forceActivityBinding2 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding2.toolbar.setNavigationIcon(R.drawable.ic_back);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding3 = this.binding;
                                                                                                                                                                    if (forceActivityBinding3 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    setSupportActionBar(forceActivityBinding3.toolbar);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding4 = this.binding;
                                                                                                                                                                    if (forceActivityBinding4 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // The back icon set above responds to taps only
                                                                                                                                                                    // through this listener; what a tap does is decided
                                                                                                                                                                    // inside ForceActivityClickListener for code 0.
                                                                                                                                                                    // Across onCreate every ForceActivityClickListener
                                                                                                                                                                    // gets this activity and an integer, and the
                                                                                                                                                                    // integers 0 to 20 are each used once, so the
                                                                                                                                                                    // integer is what tells these listeners apart.
                                                                                                                                                                    forceActivityBinding4.toolbar.setNavigationOnClickListener(new ForceActivityClickListener(this, 0));
                                                                                                                                                                    // Runs only after binding is assigned, since
                                                                                                                                                                    // refreshTip writes into tipText; it also fills
                                                                                                                                                                    // savedPassword. In this file it is called only
                                                                                                                                                                    // here, not from onResume.
                                                                                                                                                                    refreshTip();
                                                                                                                                                                    ForceActivityBinding forceActivityBinding5 = this.binding;
                                                                                                                                                                    if (forceActivityBinding5 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // A tap on the tip row goes to listener code 6; the
                                                                                                                                                                    // detail row below uses code 14.
                                                                                                                                                                    forceActivityBinding5.tipLayout.setOnClickListener(new ForceActivityClickListener(this, 6));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding6 = this.binding;
                                                                                                                                                                    if (forceActivityBinding6 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding6.tipDetailLayout.setOnClickListener(new ForceActivityClickListener(this, 14));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding7 = this.binding;
                                                                                                                                                                    if (forceActivityBinding7 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // 8 is View.GONE: while App.isBeforeDeadline is true
                                                                                                                                                                    // the row is hidden, otherwise it is shown. The
                                                                                                                                                                    // switch and its listeners below are still
                                                                                                                                                                    // initialized and wired either way.
                                                                                                                                                                    forceActivityBinding7.hideRecLayout.setVisibility(App.isBeforeDeadline ? 8 : 0);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding8 = this.binding;
                                                                                                                                                                    if (forceActivityBinding8 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Inverted mapping: app_hide_rec equal to 1, which
                                                                                                                                                                    // is also the default when unset, leaves the switch
                                                                                                                                                                    // off; any other value turns it on. Example: unset
                                                                                                                                                                    // gives off, 0 gives on, 2 gives on.
                                                                                                                                                                    forceActivityBinding8.hideRecSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("app_hide_rec", 1) != 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding9 = this.binding;
                                                                                                                                                                    if (forceActivityBinding9 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // The row and the switch get separate listener
                                                                                                                                                                    // objects: a tap on the row goes to the click
                                                                                                                                                                    // listener, while a change of the switch's checked
                                                                                                                                                                    // state goes to the change listener attached next.
                                                                                                                                                                    forceActivityBinding9.hideRecLayout.setOnClickListener(new ForceActivityClickListener(this, 17));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding10 = this.binding;
                                                                                                                                                                    if (forceActivityBinding10 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // CheckAppForceSwitchListener instances get this
                                                                                                                                                                    // activity and a code, with codes 0 to 5 each used
                                                                                                                                                                    // once in this method; SettingSwitchListener
                                                                                                                                                                    // instances further down get only a code, 1 to 5,
                                                                                                                                                                    // and no reference to this activity.
                                                                                                                                                                    forceActivityBinding10.hideRecSwitch.setOnCheckedChangeListener(new CheckAppForceSwitchListener(this, 4));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding11 = this.binding;
                                                                                                                                                                    if (forceActivityBinding11 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Direct mapping: force_limit_tips_hide equal to 1
                                                                                                                                                                    // turns the switch on, and 1 is also the default, so
                                                                                                                                                                    // an unset key shows it on; any other stored value
                                                                                                                                                                    // shows it off. This checked state is what
                                                                                                                                                                    // refreshPermissionStatus reads to decide the
                                                                                                                                                                    // warnings.
                                                                                                                                                                    forceActivityBinding11.forceLimitTipsSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("force_limit_tips_hide", 1) == 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding12 = this.binding;
                                                                                                                                                                    if (forceActivityBinding12 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding12.forceLimitTipsLayout.setOnClickListener(new ForceActivityClickListener(this, 18));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding13 = this.binding;
                                                                                                                                                                    if (forceActivityBinding13 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Attached after the switch's initial state is set
                                                                                                                                                                    // just above, so loading the stored value does not
                                                                                                                                                                    // reach this listener.
                                                                                                                                                                    forceActivityBinding13.forceLimitTipsSwitch.setOnCheckedChangeListener(new CheckAppForceSwitchListener(this, 5));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding14 = this.binding;
                                                                                                                                                                    if (forceActivityBinding14 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // limitation_day defaults to 0, so the switch is off
                                                                                                                                                                    // until the key is stored as exactly 1; other values
                                                                                                                                                                    // such as 2 also show off.
                                                                                                                                                                    forceActivityBinding14.limitationDaySwitch.setChecked(ResourceHolder.getInstance().getPrefInt("limitation_day", 0) == 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding15 = this.binding;
                                                                                                                                                                    if (forceActivityBinding15 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // limitation_once defaults to 1, so the switch shows
                                                                                                                                                                    // on until a value other than 1 is stored.
                                                                                                                                                                    forceActivityBinding15.limitationOnceSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("limitation_once", 1) == 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding16 = this.binding;
                                                                                                                                                                    if (forceActivityBinding16 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Same rule as limitation_day: on only for a stored
                                                                                                                                                                    // 1, off by default.
                                                                                                                                                                    forceActivityBinding16.resetMultiTimeSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("skip_limitation_once_reset_multi_time", 0) == 1);
                                                                                                                                                                    // Placed with the other initial setChecked calls so
                                                                                                                                                                    // the skip-times switch gets its value before its
                                                                                                                                                                    // listener is attached further down.
                                                                                                                                                                    refreshSkipTimes();
                                                                                                                                                                    ForceActivityBinding forceActivityBinding17 = this.binding;
                                                                                                                                                                    if (forceActivityBinding17 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Inverted with default 0: unset reads 0, which is
                                                                                                                                                                    // not 1, so the switch shows on; it shows off only
                                                                                                                                                                    // when the stored value is exactly 1.
                                                                                                                                                                    forceActivityBinding17.twoMinTipsSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("limitation_2_min_tips", 0) != 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding18 = this.binding;
                                                                                                                                                                    if (forceActivityBinding18 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Direct with default 1: on when unset or 1, off for
                                                                                                                                                                    // any other value.
                                                                                                                                                                    forceActivityBinding18.twoMinTipsVibrateSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("limitation_2_min_tips_block_vibrate", 1) == 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding19 = this.binding;
                                                                                                                                                                    if (forceActivityBinding19 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Inverted with default 1: unset shows off; any
                                                                                                                                                                    // stored value other than 1 shows on.
                                                                                                                                                                    forceActivityBinding19.showTotalTimeSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("limitation_show_total_time", 1) != 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding20 = this.binding;
                                                                                                                                                                    if (forceActivityBinding20 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Same inverted rule and default as
                                                                                                                                                                    // limitation_show_total_time just above: unset or 1
                                                                                                                                                                    // shows off.
                                                                                                                                                                    forceActivityBinding20.showFloatingSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("limitation_show_floating", 1) != 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding21 = this.binding;
                                                                                                                                                                    if (forceActivityBinding21 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Same inverted rule with default 1: p_need unset or
                                                                                                                                                                    // 1 shows the switch off, any other value shows it
                                                                                                                                                                    // on.
                                                                                                                                                                    forceActivityBinding21.pNeedSwitch.setChecked(ResourceHolder.getInstance().getPrefInt("p_need", 1) != 1);
                                                                                                                                                                    ForceActivityBinding forceActivityBinding22 = this.binding;
                                                                                                                                                                    if (forceActivityBinding22 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Every initial setChecked call is made before the
                                                                                                                                                                    // change listeners from here on are attached. A
                                                                                                                                                                    // CompoundButton notifies only the listener
                                                                                                                                                                    // registered at the moment its state changes, so
                                                                                                                                                                    // loading stored values above does not trigger any
                                                                                                                                                                    // of these listeners; moving a listener above its
                                                                                                                                                                    // setChecked would make loading look like a user
                                                                                                                                                                    // toggle.
                                                                                                                                                                    forceActivityBinding22.limitationDayLayout.setOnClickListener(new ForceActivityClickListener(this, 19));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding23 = this.binding;
                                                                                                                                                                    if (forceActivityBinding23 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // limitationDaySwitch is handled by
                                                                                                                                                                    // SettingSwitchListener code 5 and its row by
                                                                                                                                                                    // ForceActivityClickListener code 19; the two are
                                                                                                                                                                    // independent objects.
                                                                                                                                                                    forceActivityBinding23.limitationDaySwitch.setOnCheckedChangeListener(new SettingSwitchListener(5));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding24 = this.binding;
                                                                                                                                                                    if (forceActivityBinding24 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding24.limitationOnceLayout.setOnClickListener(new ForceActivityClickListener(this, 20));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding25 = this.binding;
                                                                                                                                                                    if (forceActivityBinding25 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // limitationOnceSwitch uses SettingSwitchListener
                                                                                                                                                                    // code 1; its row above uses click code 20.
                                                                                                                                                                    forceActivityBinding25.limitationOnceSwitch.setOnCheckedChangeListener(new SettingSwitchListener(1));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding26 = this.binding;
                                                                                                                                                                    if (forceActivityBinding26 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding26.resetMultiTimeLayout.setOnClickListener(new ForceActivityClickListener(this, 1));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding27 = this.binding;
                                                                                                                                                                    if (forceActivityBinding27 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // resetMultiTimeSwitch uses SettingSwitchListener
                                                                                                                                                                    // code 2; its row above uses click code 1.
                                                                                                                                                                    forceActivityBinding27.resetMultiTimeSwitch.setOnCheckedChangeListener(new SettingSwitchListener(2));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding28 = this.binding;
                                                                                                                                                                    if (forceActivityBinding28 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding28.skipTimesLayout.setOnClickListener(new ForceActivityClickListener(this, 2));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding29 = this.binding;
                                                                                                                                                                    if (forceActivityBinding29 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Unlike the neighbouring SettingSwitchListener
                                                                                                                                                                    // rows, skipTimesSwitch gets an activity-aware
                                                                                                                                                                    // CheckAppForceSwitchListener, so its handler can
                                                                                                                                                                    // reach this activity's public members such as
                                                                                                                                                                    // refreshSkipTimes and binding.
                                                                                                                                                                    forceActivityBinding29.skipTimesSwitch.setOnCheckedChangeListener(new CheckAppForceSwitchListener(this, 0));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding30 = this.binding;
                                                                                                                                                                    if (forceActivityBinding30 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding30.twoMinTipsLayout.setOnClickListener(new ForceActivityClickListener(this, 3));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding31 = this.binding;
                                                                                                                                                                    if (forceActivityBinding31 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Both two-minute tip switches use
                                                                                                                                                                    // SettingSwitchListener, codes 3 and 4, so neither
                                                                                                                                                                    // handler is given this activity.
                                                                                                                                                                    forceActivityBinding31.twoMinTipsSwitch.setOnCheckedChangeListener(new SettingSwitchListener(3));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding32 = this.binding;
                                                                                                                                                                    if (forceActivityBinding32 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding32.twoMinTipsVibrateLayout.setOnClickListener(new ForceActivityClickListener(this, 4));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding33 = this.binding;
                                                                                                                                                                    if (forceActivityBinding33 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding33.twoMinTipsVibrateSwitch.setOnCheckedChangeListener(new SettingSwitchListener(4));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding34 = this.binding;
                                                                                                                                                                    if (forceActivityBinding34 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding34.showTotalTimeLayout.setOnClickListener(new ForceActivityClickListener(this, 5));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding35 = this.binding;
                                                                                                                                                                    if (forceActivityBinding35 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // showTotalTimeSwitch, showFloatingSwitch and
                                                                                                                                                                    // pNeedSwitch use CheckAppForceSwitchListener codes
                                                                                                                                                                    // 1, 2 and 3 respectively, each with this activity.
                                                                                                                                                                    forceActivityBinding35.showTotalTimeSwitch.setOnCheckedChangeListener(new CheckAppForceSwitchListener(this, 1));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding36 = this.binding;
                                                                                                                                                                    if (forceActivityBinding36 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding36.showFloatingLayout.setOnClickListener(new ForceActivityClickListener(this, 7));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding37 = this.binding;
                                                                                                                                                                    if (forceActivityBinding37 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding37.showFloatingSwitch.setOnCheckedChangeListener(new CheckAppForceSwitchListener(this, 2));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding38 = this.binding;
                                                                                                                                                                    if (forceActivityBinding38 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding38.pNeedLayout.setOnClickListener(new ForceActivityClickListener(this, 8));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding39 = this.binding;
                                                                                                                                                                    if (forceActivityBinding39 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding39.pNeedSwitch.setOnCheckedChangeListener(new CheckAppForceSwitchListener(this, 3));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding40 = this.binding;
                                                                                                                                                                    if (forceActivityBinding40 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // optionLayout, otherLayout, wallpaperLayout,
                                                                                                                                                                    // overlayLayout, timeRangeLayout, extraLayout and
                                                                                                                                                                    // moreLayout get click listeners only; none of them
                                                                                                                                                                    // has a switch.
                                                                                                                                                                    forceActivityBinding40.optionLayout.setOnClickListener(new ForceActivityClickListener(this, 9));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding41 = this.binding;
                                                                                                                                                                    if (forceActivityBinding41 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding41.otherLayout.setOnClickListener(new ForceActivityClickListener(this, 10));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding42 = this.binding;
                                                                                                                                                                    if (forceActivityBinding42 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding42.wallpaperLayout.setOnClickListener(new ForceActivityClickListener(this, 11));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding43 = this.binding;
                                                                                                                                                                    if (forceActivityBinding43 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // overlayLayout keeps this listener even when
                                                                                                                                                                    // refreshPermissionStatus hides the row below API
                                                                                                                                                                    // 23; a view with GONE visibility receives no taps,
                                                                                                                                                                    // so the listener only fires where the row is shown.
                                                                                                                                                                    forceActivityBinding43.overlayLayout.setOnClickListener(new ForceActivityClickListener(this, 12));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding44 = this.binding;
                                                                                                                                                                    if (forceActivityBinding44 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    // Code 13 on timeRangeLayout is also what the intent
                                                                                                                                                                    // extra at the end of onCreate triggers through
                                                                                                                                                                    // performClick.
                                                                                                                                                                    forceActivityBinding44.timeRangeLayout.setOnClickListener(new ForceActivityClickListener(this, 13));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding45 = this.binding;
                                                                                                                                                                    if (forceActivityBinding45 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding45.extraLayout.setOnClickListener(new ForceActivityClickListener(this, 15));
                                                                                                                                                                    ForceActivityBinding forceActivityBinding46 = this.binding;
                                                                                                                                                                    if (forceActivityBinding46 == null) {
                                                                                                                                                                        KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                        throw null;
                                                                                                                                                                    }
                                                                                                                                                                    forceActivityBinding46.moreLayout.setOnClickListener(new ForceActivityClickListener(this, 16));
                                                                                                                                                                    // When the launching intent carries the boolean
                                                                                                                                                                    // extra "data" set to true, the screen behaves as if
                                                                                                                                                                    // the time-range row had been tapped right away. A
                                                                                                                                                                    // missing extra reads as false and nothing extra
                                                                                                                                                                    // happens.
                                                                                                                                                                    if (getIntent().getBooleanExtra("data", false)) {
                                                                                                                                                                        ForceActivityBinding forceActivityBinding47 = this.binding;
                                                                                                                                                                        if (forceActivityBinding47 != null) {
                                                                                                                                                                            // performClick runs the listener set on
                                                                                                                                                                            // timeRangeLayout synchronously, so this must stay
                                                                                                                                                                            // after that setOnClickListener; moved earlier, the
                                                                                                                                                                            // click would find no listener and do nothing. It
                                                                                                                                                                            // still happens inside onCreate, before onResume has
                                                                                                                                                                            // run refreshPermissionStatus for the first time.
                                                                                                                                                                            forceActivityBinding47.timeRangeLayout.performClick();
                                                                                                                                                                            return;
                                                                                                                                                                        } else {
                                                                                                                                                                            KotlinIntrinsics.throwUninitializedPropertyAccessException("binding");
                                                                                                                                                                            throw null;
                                                                                                                                                                        }
                                                                                                                                                                    }
                                                                                                                                                                    // Normal exit; reaching the statement after this
                                                                                                                                                                    // nesting means some view was not found.
                                                                                                                                                                    return;
                                                                                                                                                                }
                                                                                                                                                            }
                                                                                                                                                        }
                                                                                                                                                    }
                                                                                                                                                }
                                                                                                                                            }
                                                                                                                                        }
                                                                                                                                    }
                                                                                                                                }
                                                                                                                            }
                                                                                                                        }
                                                                                                                    }
                                                                                                                }
                                                                                                            }
                                                                                                        }
                                                                                                    }
                                                                                                }
                                                                                            }
                                                                                        }
                                                                                    }
                                                                                }
                                                                            }
                                                                        }
                                                                    }
                                                                }
                                                            }
                                                        }
                                                    }
                                                }
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        // Reached only when a lookup returned null. getResourceName turns i into a readable
        // package:type/entry name, so the message points at the view missing from the layout. The
        // content view has not been set and binding stays null, so the activity fails during
        // creation.
        throw new NullPointerException("Missing required view with ID: ".concat(inflate.getResources().getResourceName(i)));
    }

    @Override
    public final void onResume() {
        super.onResume();
        refreshPermissionStatus();
    }
}
