/*
 * Tests the lock features under Robolectric. The quick-settings tile and the lock widget open
 * BlackHoleActivity, whose lock dialog stores the block's length and start, schedules the finish
 * alarm, locks the keyguard and starts the countdown service. Two preferences carry the state:
 * block_use_real_time holds the length in seconds, and block_curr_time holds the start in ms, with
 * 0 meaning none. Tests set these directly to stage a running block, then read them back after
 * screen-on broadcasts, service commands and alarms. startProgram clears all process-wide state
 * and puts a TestScheduler in place of the computation scheduler, so countdown ticks come only
 * when a test advances it. The remaining tests cover timed periods and the password and hour
 * limits of the locked list screen.
 */
package com.w.appusage.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlarmManager;
import android.app.AlertDialog;
import android.app.Application;
import android.app.KeyguardManager;
import android.app.Notification;
import android.app.admin.DevicePolicyManager;
import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.GridView;
import android.widget.TimePicker;
import androidx.recyclerview.widget.RecyclerView;
import app.compat.ResourceHolder;
import app.usage.UsageDatabaseHelper;
import app.usage2.AlarmScheduler;
import com.lzj.pass.dialog.PayPassView;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.ui.launcher.MarkLockProvider;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.Calendar;
import java.util.Locale;
import java.util.concurrent.TimeUnit;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlarmManager;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The black-hole lock, the re-lock on screen on, timed locks and the password lock of LockActivity. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class BlackHoleTest {

    private Application app;
    private TestScheduler ticks;

    @Before
    public void startProgram() {
        AppStart.runRxInline();
        // the countdown ticks once a second: it must not run on the test thread
        ticks = new TestScheduler();
        // Every request for the computation scheduler gets this one instance.
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        app = (Application) AppStart.context();
        // process-wide state of earlier tests
        BlackHoleListActivity.listeners.clear();
        // Saved timed periods are deleted, so list counts and clash checks start empty.
        UsageDatabaseHelper.getInstance().getDatabase().delete("lockPhoneTable", null, null);
        // 0 means that no block is running.
        ResourceHolder.getInstance().putPrefLong("block_curr_time", 0L);
        ResourceHolder.getInstance().putPrefString("p_str", "");
        ResourceHolder.getInstance().putPrefBoolean("block_allow_unlock_skip", false);
        BlackNotificationService.allowUnlockSkip = false;
        ResourceHolder.getInstance().putPrefInt(0, "launcher_theme_lock_type");
        // Started last, after every piece of state has been reset.
        AppStart.startMain();
    }

    @Test
    public void theTileOpensTheBlackHoleWhoseLockButtonAsksToLockForTheChosenTime() {
        grantDeviceAdmin();
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the splash the main screen started
        }
        // The tile's onClick starts the black hole through the application.
        Robolectric.setupService(BlockQuickSettingService.class).onClick();
        Intent next = shadowOf(app).getNextStartedActivity();
        assertEquals(BlackHoleActivity.class.getName(), next.getComponent().getClassName());
        BlackHoleActivity hole = Robolectric.buildActivity(BlackHoleActivity.class, next).setup().get();
        // Opens the list of durations.
        hole.findViewById(2131296397).performClick();
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(0); // 10 minutes

        ArrayList<View> lockButtons = new ArrayList<>();
        // The start-lock button is found by its text.
        hole.getWindow().getDecorView().findViewsWithText(lockButtons, app.getString(R.string.start_lock), View.FIND_VIEWS_WITH_TEXT);
        assertEquals(1, lockButtons.size());
        lockButtons.get(0).performClick();
        // the lock dialog says for how many minutes it locks; its lock button locks (the widget's test checks the rest)
        AlertDialog lockDialog = ShadowAlertDialog.getLatestAlertDialog();
        // The message names the chosen 10 minutes.
        assertTrue(shadowOf(lockDialog).getMessage().toString().contains("10"));
        lockDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // 10 minutes are stored as 600 seconds.
        assertEquals(600, ResourceHolder.getInstance().getPrefInt("block_use_real_time", 0));
    }

    @Test
    public void tenMinuteLockFromTheWidgetStoresTheLockAndStartsTheCountdown() {
        grantDeviceAdmin();
        // Option 1 opens the black hole with its lock dialog already showing.
        openBlackHoleFromWidget(R.id.mark_lock_option_1);

        AlertDialog lockDialog = ShadowAlertDialog.getLatestAlertDialog();
        lockDialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        assertEquals(600, ResourceHolder.getInstance().getPrefInt("block_use_real_time", 0));
        long started = ResourceHolder.getInstance().getPrefLong("block_curr_time");
        // The stored start lies within a minute of now.
        assertTrue(Math.abs(System.currentTimeMillis() - started) < 60_000);
        ShadowAlarmManager.ScheduledAlarm finish = alarm("com.w.appusage.HEALTH_BLACK_FINISH");
        // The finish alarm fires 600 000 ms (10 min) after the stored start, within a minute.
        assertTrue(Math.abs(finish.triggerAtTime - started - 600_000) < 60_000);
        // grantDeviceAdmin left the keyguard unlocked, so a locked keyguard here comes from the
        // lock.
        assertTrue(keyguard().isKeyguardLocked());

        // The service the lock asked to start is run by hand with that intent.
        Intent service = AppStart.nextService(BlackNotificationService.class);
        ServiceController<BlackNotificationService> countdown =
                Robolectric.buildService(BlackNotificationService.class, service).create().startCommand(0, 1);
        assertEquals(4, shadowOf(countdown.get()).getLastForegroundNotificationId());
        assertTrue(BlackNotificationService.isBlocking);
        // The notification's tap intent must be immutable.
        assertTrue(shadowOf(shadowOf(countdown.get()).getLastForegroundNotification().contentIntent).isImmutable());
        countdown.destroy();
    }

    @Test
    public void stoppingTheCountdownSpendsOneOfTheMonthsSkips() {
        grantDeviceAdmin();
        BlackHoleActivity hole = openBlackHoleFromWidget(R.id.mark_lock_option_5);
        // This menu item opens the settings screen.
        shadowOf(hole).clickMenuItem(R.id.mode_black_option);
        BlackHoleSettingActivity settings = Robolectric.buildActivity(BlackHoleSettingActivity.class,
                shadowOf(hole).getNextStartedActivity()).setup().get();
        // The row turns skipping on, and the preference checked next stores that.
        settings.binding.unlockSkipRow.performClick();
        assertTrue(ResourceHolder.getInstance().getPrefBoolean("block_allow_unlock_skip"));

        // A 1200 s block that started 60 s ago, so 1140 s remain when the service starts.
        ResourceHolder.getInstance().putPrefInt(1200, "block_use_real_time");
        ResourceHolder.getInstance().putPrefLong("block_curr_time", System.currentTimeMillis() - 60_000);
        ServiceController<BlackNotificationService> countdown =
                Robolectric.buildService(BlackNotificationService.class).create().startCommand(0, 1);
        // Three &-joined fields, the middle one being the number of skips left; for example, a&3&b
        // must become a&2&b after one stop.
        String[] skips = ResourceHolder.getInstance().getPrefString("block_allow_unlock_skip_info").split("&");
        int left = Integer.parseInt(skips[1]);
        // One second on the TestScheduler gives the first tick, and with it the notification that
        // carries the stop action.
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(countdown.get()).getLastForegroundNotification();
        assertEquals(1, shown.actions.length);
        Intent stop = shadowOf(shown.actions[0].actionIntent).getSavedIntent();
        assertEquals("com.w.appusage.black.stop", stop.getAction());

        // The stop action is delivered as a second start command.
        countdown.withIntent(stop).startCommand(0, 2);
        assertEquals(skips[0] + "&" + (left - 1) + "&" + skips[2],
                ResourceHolder.getInstance().getPrefString("block_allow_unlock_skip_info"));
        // The block is cleared, and the service stopped itself.
        assertEquals(0L, ResourceHolder.getInstance().getPrefLong("block_curr_time"));
        assertTrue(shadowOf(countdown.get()).isStoppedBySelf());
    }

    @Test
    public void screenOnDuringABlockLocksAgainAndAfterItEndsFinishesIt() {
        grantDeviceAdmin();
        // The screen receiver is registered off the main thread, so the broadcast must wait for
        // it.
        waitForReceiver(BlockCoreReceiver.class);
        ResourceHolder.getInstance().putPrefBoolean("block_allow_unlock_view", false);
        ResourceHolder.getInstance().putPrefInt(1200, "block_use_real_time");
        // A 1200 s block that started 60 s ago is still running.
        ResourceHolder.getInstance().putPrefLong("block_curr_time", System.currentTimeMillis() - 60_000);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // Screen on during the block locks the keyguard again and shows the toast.
        assertTrue(keyguard().isKeyguardLocked());
        assertTrue(ShadowToast.getTextOfLatestToast().startsWith(app.getString(2131821056)));

        // Unlocked again, so the next check can tell whether it locks.
        shadowOf(keyguard()).setKeyguardLocked(false);
        // 1 300 000 ms is 1300 s, past the 1200 s length, so the block has ended.
        ResourceHolder.getInstance().putPrefLong("block_curr_time", System.currentTimeMillis() - 1_300_000);
        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        // An ended block does not lock; it clears the start and stops the countdown service.
        assertFalse(keyguard().isKeyguardLocked());
        assertEquals(0L, ResourceHolder.getInstance().getPrefLong("block_curr_time"));
        boolean stopped = false;
        // Goes through every stopped-service intent, looking for the countdown's.
        for (Intent stop = shadowOf(app).getNextStoppedService(); stop != null; stop = shadowOf(app).getNextStoppedService()) {
            stopped |= BlackNotificationService.class.getName().equals(stop.getComponent().getClassName());
        }
        assertTrue(stopped);
    }

    @Test
    public void aTimedLockSavedInTheListLocksWhenItsAlarmFires() {
        grantDeviceAdmin();
        Calendar now = Calendar.getInstance();
        BlockTimingActivity timing = Robolectric.buildActivity(BlockTimingActivity.class,
                new Intent(app, BlockTimingActivity.class)).setup().get();
        // A period from 2 minutes ago to 28 minutes ahead, so now lies inside it.
        setPeriod(timing, now, -2, 28);
        shadowOf(timing).clickMenuItem(R.id.action_done);
        ShadowLooper.idleMainLooper();
        // Saving closes the screen.
        assertTrue(timing.isFinishing());

        // The saved period is scheduled as an alarm with AlarmScheduler's action, and its
        // PendingIntent must be immutable.
        ShadowAlarmManager.ScheduledAlarm weekly = alarm(AlarmScheduler.alarmClockAction);
        assertTrue(shadowOf(weekly.operation).isImmutable());
        // Nothing is locked until the alarm fires.
        assertEquals(0L, ResourceHolder.getInstance().getPrefLong("block_curr_time"));

        shadowOf(alarmManager()).fireAlarm(weekly);
        ShadowLooper.idleMainLooper();
        String reason = ResourceHolder.getInstance().getPrefString("block_curr_reason");
        // The reason ends with the period's start and end as &HH:mm&HH:mm; at 10:00, for example,
        // that is &09:58&10:28.
        assertTrue(reason, reason.endsWith("&" + time(now, -2) + "&" + time(now, 28)));
        int seconds = ResourceHolder.getInstance().getPrefInt("block_use_real_time", 0);
        // The block runs to the period's end, at most 28 minutes (1680 s) after now was read. The
        // floor of 1560 s leaves up to two minutes for time that has passed.
        assertTrue("" + seconds, seconds > 26 * 60 && seconds <= 28 * 60);
        assertTrue(keyguard().isKeyguardLocked());
        // Takes the countdown service start that the alarm caused.
        AppStart.nextService(BlackNotificationService.class);
        // the black hole's list shows the saved period
        BlackHoleListActivity list = Robolectric.buildActivity(BlackHoleListActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // One saved period, so one row.
        assertEquals(1, ((RecyclerView) list.binding.content).getChildCount());
    }

    @Test
    public void aScheduleClashingWithASavedOneIsRefused() {
        BlockTimingActivity first = Robolectric.buildActivity(BlockTimingActivity.class,
                new Intent(app, BlockTimingActivity.class)).setup().get();
        // the pickers start at 22:00-06:00, every day
        shadowOf(first).clickMenuItem(R.id.action_done);
        ShadowLooper.idleMainLooper();
        assertTrue(first.isFinishing());

        BlockTimingActivity second = Robolectric.buildActivity(BlockTimingActivity.class,
                new Intent(app, BlockTimingActivity.class)).setup().get();
        // 23:00-05:00 lies inside the saved 22:00-06:00 on the same days, so saving fails with a
        // toast and the screen stays open.
        setTime((TimePicker) second.getBinding().pickerStart, 23, 0);
        setTime((TimePicker) second.getBinding().pickerEnd, 5, 0);
        shadowOf(second).clickMenuItem(R.id.action_done);
        ShadowLooper.idleMainLooper();
        assertEquals(app.getString(R.string.p_operation_failed), ShadowToast.getTextOfLatestToast());
        assertFalse(second.isFinishing());

        // shorter than five minutes: not saved at all
        setTime((TimePicker) second.getBinding().pickerStart, 12, 0);
        // 12:00-12:03 lasts 3 minutes, under the five-minute floor.
        setTime((TimePicker) second.getBinding().pickerEnd, 12, 3);
        shadowOf(second).clickMenuItem(R.id.action_done);
        assertEquals(app.getString(R.string.limit_warm), ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void aScreenBehindTheLockAsksForThePasswordAndOpensOnlyOnTheRightDigits() {
        grantDeviceAdmin();
        ResourceHolder.getInstance().putPrefString("p_str", "123456");
        BlackHoleActivity hole = openBlackHoleFromWidget(R.id.mark_lock_option_5);
        // This menu item opens the list screen behind the lock.
        shadowOf(hole).clickMenuItem(R.id.start_screen);
        Intent listIntent = shadowOf(hole).getNextStartedActivity();
        assertEquals(BlackHoleListActivity.class.getName(), listIntent.getComponent().getClassName());
        BlackHoleListActivity list = Robolectric.buildActivity(BlackHoleListActivity.class, listIntent).setup().get();

        // The password dialog is showing as soon as the list opens.
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        PayPassView pad = list.passwordDialog.getPayView();
        // Wrong digits give a toast, and the dialog stays open.
        type(pad, "654321");
        assertEquals(app.getString(2131820769), ShadowToast.getTextOfLatestToast());
        assertTrue(ShadowDialog.getLatestDialog().isShowing());
        // The right digits close the dialog and set pendingUnlock, while the screen stays open.
        type(pad, "123456");
        assertFalse(ShadowDialog.getLatestDialog().isShowing());
        assertTrue(list.pendingUnlock);
        assertFalse(list.isFinishing());
    }

    @Test
    public void outsideItsAllowedHoursALockedScreenOnlyOffersToLeave() {
        grantDeviceAdmin();
        ResourceHolder.getInstance().putPrefString("p_str", "123456");
        Calendar later = Calendar.getInstance();
        later.add(Calendar.HOUR_OF_DAY, 6);
        // The hour six hours from now; at 12:xx this gives 18 and the range "18:0&&18:30", which
        // excludes the current time.
        int hour = later.get(Calendar.HOUR_OF_DAY);
        ResourceHolder.getInstance().putPrefString("p_time_range", hour + ":0&&" + hour + ":30");
        try {
            BlackHoleActivity hole = openBlackHoleFromWidget(R.id.mark_lock_option_5);
            shadowOf(hole).clickMenuItem(R.id.start_screen);
            BlackHoleListActivity list = Robolectric.buildActivity(BlackHoleListActivity.class,
                    shadowOf(hole).getNextStartedActivity()).setup().get();

            // No password dialog is offered at all outside the allowed hours.
            assertNull(list.passwordDialog);
            AlertDialog closed = ShadowAlertDialog.getLatestAlertDialog();
            assertTrue(closed.isShowing());
            // The negative button leaves, and the list screen finishes.
            closed.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
            ShadowLooper.idleMainLooper();
            assertTrue(list.isFinishing());
        } finally {
            // Cleared, so later tests are not limited to those hours.
            ResourceHolder.getInstance().putPrefString("p_time_range", "");
        }
    }

    @Test
    public void anUnpaidUserGetsThePromptsOfThePaidOptions() {
        grantDeviceAdmin();
        BlackHoleActivity hole = openBlackHoleFromWidget(R.id.mark_lock_option_5);
        // the last lock duration is the custom one
        hole.findViewById(2131296397).performClick();
        // Item 2 is the custom length, which sends an unpaid user to the upgrade prompt.
        shadowOf(ShadowAlertDialog.getLatestAlertDialog()).clickOnItem(2);
        AppStart.assertUpgradePrompt().dismiss();

        shadowOf(hole).clickMenuItem(R.id.start_screen);
        BlackHoleListActivity list = Robolectric.buildActivity(BlackHoleListActivity.class,
                shadowOf(hole).getNextStartedActivity()).setup().get();
        // This menu item shows a message dialog instead of opening a screen.
        shadowOf(list).clickMenuItem(2131296761);
        assertEquals(app.getString(2131820977), shadowOf(ShadowAlertDialog.getLatestAlertDialog()).getMessage().toString());
        assertNull(shadowOf(list).getNextStartedActivity());
    }

    // ---------------------------------------------------------------- helpers

    /** The lock widget on the home screen; a tap on one of its buttons opens the black hole. */
    private BlackHoleActivity openBlackHoleFromWidget(int buttonId) {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(MarkLockProvider.class, R.layout.mark_lock);
        MarkLockProvider provider = (MarkLockProvider) shadowOf(widgets).getAppWidgetProviderFor(id);
        View shown = provider.remoteViews.apply(app, new FrameLayout(app));
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the splash the main screen started
        }
        shown.findViewById(buttonId).performClick();
        // Lets the tap's work run before the started activity is read.
        ShadowLooper.idleMainLooper();
        Intent intent = shadowOf(app).getNextStartedActivity();
        assertEquals(BlackHoleActivity.class.getName(), intent.getComponent().getClassName());
        return Robolectric.buildActivity(BlackHoleActivity.class, intent).setup().get();
    }

    private void grantDeviceAdmin() {
        DevicePolicyManager dpm = (DevicePolicyManager) app.getSystemService(Context.DEVICE_POLICY_SERVICE);
        // The class is named as it stands; the shadow marks it as an active admin.
        shadowOf(dpm).setActiveAdmin(new ComponentName(app, AdminReciver.class));
        // Starts unlocked, so later checks can see a lock happen.
        shadowOf(keyguard()).setKeyguardLocked(false);
    }

    /** App.onCreate registers the screen receivers on a background thread. */
    private void waitForReceiver(Class<?> type) {
        // Waits at most 10 s of real time, idling the main looper between scans.
        long until = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < until) {
            for (ShadowApplication.Wrapper wrapper : shadowOf(app).getRegisteredReceivers()) {
                // The receiver must be of the given type and listen for SCREEN_ON.
                if (type.isInstance(wrapper.broadcastReceiver) && wrapper.intentFilter.hasAction(Intent.ACTION_SCREEN_ON)) {
                    return;
                }
            }
            ShadowLooper.idleMainLooper();
        }
        throw new AssertionError(type.getSimpleName() + " not registered");
    }

    private void setPeriod(BlockTimingActivity timing, Calendar now, int startMinutes, int endMinutes) {
        // Clones, so the caller's Calendar stays at now for the later time() checks.
        Calendar start = (Calendar) now.clone();
        // Calendar.add carries over the hour and the day: 23:50 plus 28 minutes is 00:18.
        start.add(Calendar.MINUTE, startMinutes);
        Calendar end = (Calendar) now.clone();
        end.add(Calendar.MINUTE, endMinutes);
        setTime((TimePicker) timing.getBinding().pickerStart, start.get(Calendar.HOUR_OF_DAY), start.get(Calendar.MINUTE));
        setTime((TimePicker) timing.getBinding().pickerEnd, end.get(Calendar.HOUR_OF_DAY), end.get(Calendar.MINUTE));
    }

    private static String time(Calendar base, int minutes) {
        Calendar at = (Calendar) base.clone();
        at.add(Calendar.MINUTE, minutes);
        // Locale.ROOT keeps the digits ASCII; 9:05 becomes "09:05", the form the reason string
        // uses.
        return String.format(Locale.ROOT, "%02d:%02d", at.get(Calendar.HOUR_OF_DAY), at.get(Calendar.MINUTE));
    }

    private static void setTime(TimePicker picker, int hour, int minute) {
        picker.setHour(hour);
        picker.setMinute(minute);
    }

    /** Taps the digits on the pad's keypad (1-9 are cells 0-8, 0 is cell 10; the key is the cell's label). */
    private static void type(PayPassView pad, String digits) {
        GridView keypad = null;
        // If several children are GridViews, the last one is used.
        for (int i = 0; i < pad.getChildCount(); i++) {
            if (pad.getChildAt(i) instanceof GridView) {
                keypad = (GridView) pad.getChildAt(i);
            }
        }
        for (char digit : digits.toCharArray()) {
            // '1' is cell 0 and '9' is cell 8, while '0' is cell 10; '6', for example, is cell 5.
            int cell = digit == '0' ? 10 : digit - '1';
            // getView builds the cell's view afresh, and the click goes to the key view inside it.
            keypad.getAdapter().getView(cell, null, (ViewGroup) keypad).findViewById(2131296408).performClick();
        }
    }

    private ShadowAlarmManager.ScheduledAlarm alarm(String action) {
        for (ShadowAlarmManager.ScheduledAlarm alarm : shadowOf(alarmManager()).getScheduledAlarms()) {
            // Alarms without a PendingIntent are skipped, and the first match is returned.
            if (alarm.operation != null && action.equals(shadowOf(alarm.operation).getSavedIntent().getAction())) {
                return alarm;
            }
        }
        throw new AssertionError("no alarm " + action);
    }

    private AlarmManager alarmManager() {
        return (AlarmManager) app.getSystemService(Context.ALARM_SERVICE);
    }

    private KeyguardManager keyguard() {
        return (KeyguardManager) app.getSystemService(Context.KEYGUARD_SERVICE);
    }
}
