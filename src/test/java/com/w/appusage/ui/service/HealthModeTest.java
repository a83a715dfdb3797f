/*
 * Drives health mode end to end under Robolectric: most tests open HealthActivity through the main
 * menu, click enable and run the HealthNotificationService that the click started, then move the
 * countdown by advancing the TestScheduler and flushing the main looper. Assertions read the
 * "data" preferences, the service's foreground notification, its static flags isRunning and
 * isActive, the overlay list and BlockManager's window singletons. Screen, unlock and tile events
 * are checked through the service intent each one requests, which the test then feeds back to the
 * same controller with rising start ids.
 */
package com.w.appusage.ui.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.view.View;
import androidx.recyclerview.widget.RecyclerView;
import app.compat.ResourceHolder;
import app.ui.list.InfoViewHolder;
import app.usage.chart.BlockManager;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SkipHealthAppListActivity;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.TestScheduler;
import java.lang.reflect.Field;
import java.time.Duration;
import java.util.concurrent.TimeUnit;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ServiceController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSystemClock;

/**
 * Health mode from the main screen's menu: the use-time countdown of HealthNotificationService,
 * the rest overlay at its end, the screen events of HealthCoreReceiver, the walking reminder and the paid gate.
 * The countdown's one-second ticks run on an RxJava TestScheduler (virtual time for the timer only).
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class HealthModeTest {

    private final Application app = RuntimeEnvironment.getApplication();
    /**
     * Only actions queued on this scheduler move, and only when a test calls triggerActions or
     * advanceTimeBy, so every count below is an exact number of ticks.
     */
    private final TestScheduler ticks = new TestScheduler();
    private SharedPreferences prefs;

    @Before
    public void setUp() throws Exception {
        AppStart.runRxInline();
        RxJavaPlugins.setComputationSchedulerHandler(s -> ticks);
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        // The static state is cleared before the preferences are read, so a test never sees
        // windows or flags that an earlier test left behind.
        resetProcessState();
        prefs = app.getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    @After
    public void tearDown() throws Exception {
        resetProcessState();
        // Removes the computation-scheduler handler so that the TestScheduler does not carry over
        // into other test classes.
        RxJavaPlugins.reset();
    }

    @Test
    public void enablingFromTheMainMenuCountsDownTheChosenUseTime() {
        HealthActivity health = openHealthScreen();
        // Item 1 of the use-time dialog stores 1200 seconds, which is 20 minutes.
        health.binding.useTimeView.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(1200, prefs.getInt("health_use_time", 0));

        ServiceController<HealthNotificationService> service = enable(health);
        assertTrue(HealthNotificationService.isRunning);
        // The stored value starts with the chosen seconds followed by "&&", so the service has
        // saved its starting amount.
        assertTrue(prefs.getString("health_surplus_time_execute_time", "").startsWith("1200&&"));
        // triggerActions runs only what is due at virtual time zero, which is the first tick, so
        // 1200 - 1 = 1199 s is shown as 19:59.
        ticks.triggerActions();
        ShadowLooper.idleMainLooper();
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals("19:59", shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());
        // Both the tap intent and the first action's intent of the notification must be immutable
        // PendingIntents.
        assertTrue(shadowOf(shown.contentIntent).isImmutable());
        assertTrue(shadowOf(shown.actions[0].actionIntent).isImmutable());
        assertEquals(health.getString(R.string.health_stop), health.binding.enableButton.getText().toString());
    }

    @Test
    public void atTheEndOfTheUseTimeTheRestOverlayIsAdded() {
        // With 10 stored, the countdown runs 60 s; ticks fall at 0 through 58, which is 59 ticks,
        // so 1 s is left and no overlay is shown yet.
        prefs.edit().putInt("health_use_time", 10).commit(); // less than a minute counts as one
        ServiceController<HealthNotificationService> service = enable(openHealthScreen());
        ticks.advanceTimeBy(58, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(HealthNotificationService.isActive);
        assertFalse(AppStart.overlays().contains(BlockManager.getTipsManager(app).rootView));

        // The tick at 59 s is the sixtieth and reaches zero: isActive drops, the rest overlay is
        // added, and the notification title switches to the rest message.
        ticks.advanceTimeBy(1, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(HealthNotificationService.isActive);
        View rest = BlockManager.getTipsManager(app).rootView;
        assertNotNull(rest);
        assertTrue(AppStart.overlays().contains(rest));
        Notification shown = shadowOf(service.get()).getLastForegroundNotification();
        assertEquals(app.getString(R.string.health_tips_ui_msg_def), shown.extras.getCharSequence(Notification.EXTRA_TITLE).toString());

        // the rest (health_rest_time, 60 s) runs out: the overlay goes and a new use period starts
        shadowOf(app).clearStartedServices();
        ticks.advanceTimeBy(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertFalse(AppStart.overlays().contains(rest));
        // A start with no action is how a fresh use period is asked for.
        assertEquals(null, AppStart.nextService(HealthNotificationService.class).getAction());
    }

    @Test
    public void aSkipListedAppInFrontAtTheEndOnlyGetsAReminder() {
        long now = System.currentTimeMillis();
        // The reader app's usage spans two minutes on either side of now, so it is the app in
        // front when the countdown ends.
        AppStart.use("com.example.reader", now - 120_000, now + 120_000);
        // The skip list is stored as one string in the bracketed, comma-separated form; a 60 s use
        // time means the tick at 59 s reaches zero within the 60 s advance.
        prefs.edit().putString("skip_health_theapplist", "[com.example.maps, com.example.reader]").putInt("health_use_time", 60).commit();
        enable(openHealthScreen());
        shadowOf(app).clearStartedServices();

        ticks.advanceTimeBy(60, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        // No rest overlay appears and the service stays active, starting a new period at once
        // instead of a rest.
        assertEquals(null, BlockManager.getTipsManager(app).rootView);
        assertTrue(HealthNotificationService.isActive);
        assertEquals(null, AppStart.nextService(HealthNotificationService.class).getAction());
        NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        boolean reminded = false;
        for (Notification posted : shadowOf(notifications).getAllNotifications()) {
            // String.valueOf turns a notification with no text into "null" rather than throwing;
            // the flag is ORed across every posted notification, so any one carrying the skip tip
            // passes.
            reminded |= app.getString(R.string.health_skip_app_tip).equals(String.valueOf(posted.extras.getCharSequence(Notification.EXTRA_TEXT)));
        }
        assertTrue(reminded);
    }

    @Test
    public void anUnpaidUserCannotMarkAnAppOfTheSkipList() {
        HealthActivity health = openHealthScreen();
        shadowOf(health).clickMenuItem(R.id.action_health_setting);
        HealthSettingActivity settings = AppStart.next(health, HealthSettingActivity.class);
        settings.binding.optionLayout.performClick();
        SkipHealthAppListActivity skipList = AppStart.next(settings, SkipHealthAppListActivity.class);
        RecyclerView rows = skipList.binding.recyclerView;
        // RecyclerView only creates view holders during layout, so without this
        // findViewHolderForAdapterPosition(0) returns null.
        AppStart.layOut(rows);
        assertTrue(rows.getAdapter().getItemCount() > 0);

        ((InfoViewHolder) rows.findViewHolderForAdapterPosition(0)).divider.performClick();
        AppStart.assertUpgradePrompt();
        skipList.onBackPressed();
        // After leaving the screen the saved list is empty, so the tap that showed the upgrade
        // prompt added no app.
        assertEquals("[]", prefs.getString("skip_health_theapplist", null));
    }

    @Test
    public void theQuickSettingsTileSwitchesHealthModeOnAndOff() {
        HealthQuickSettingService tile = Robolectric.buildService(HealthQuickSettingService.class).create().get();
        // The first click sets health_enable and requests the service; running that intent makes
        // the service live, so the second click has something to stop.
        tile.onClick();
        assertTrue(prefs.getBoolean("health_enable", false));
        Robolectric.buildService(HealthNotificationService.class, AppStart.nextService(HealthNotificationService.class)).create().startCommand(0, 1);

        tile.onClick();
        assertFalse(prefs.getBoolean("health_enable", true));
        // The second click clears the flag and stops HealthNotificationService by component.
        assertEquals(HealthNotificationService.class.getName(), shadowOf(app).getNextStoppedService().getComponent().getClassName());
    }

    @Test
    public void screenOffPausesTheCountdownAndScreenOnAndUnlockResumeIt() {
        ServiceController<HealthNotificationService> service = enable(openHealthScreen());
        // No use time is stored, so the countdown starts from 1800 s; ticks at 0 through 100 make
        // 101, leaving 1800 - 101.
        ticks.advanceTimeBy(100, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        ShadowLooper.idleMainLooper();
        // Screen off stamps the current wall-clock time under health_close_screen_time.
        assertTrue(System.currentTimeMillis() - prefs.getLong("health_close_screen_time", 0) < 5000);
        Intent pause = AppStart.nextService(HealthNotificationService.class);
        assertEquals("com.w.appusage.health.pause", pause.getAction());
        service.withIntent(pause).startCommand(0, 2);
        assertFalse(HealthNotificationService.isActive);
        // While paused, 30 s of virtual time remove nothing from the count.
        ticks.advanceTimeBy(30, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertEquals(1800 - 101, service.get().useTimeSeconds);

        app.sendBroadcast(new Intent(Intent.ACTION_SCREEN_ON));
        ShadowLooper.idleMainLooper();
        Intent resume = AppStart.nextService(HealthNotificationService.class);
        assertEquals("com.w.appusage.health.restart", resume.getAction());
        assertTrue(resume.getBooleanExtra("key_screenon", false));
        service.withIntent(resume).startCommand(0, 3);
        // Restarting queues a tick at the current virtual time, and triggerActions runs just that
        // one, so 1800 - 102.
        ticks.triggerActions();
        ShadowLooper.idleMainLooper();
        assertTrue(HealthNotificationService.isActive);
        assertEquals(1800 - 102, service.get().useTimeSeconds);

        // unlocking goes on with the time left too
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        // The intent that unlocking requests is run the same way and again costs exactly one tick,
        // giving 1800 - 103.
        service.withIntent(AppStart.nextService(HealthNotificationService.class)).startCommand(0, 4);
        ticks.triggerActions();
        ShadowLooper.idleMainLooper();
        assertEquals(1800 - 103, service.get().useTimeSeconds);
    }

    @Test
    public void withTheStepBoxOnFiveStepChangesWithinTwentySecondsBringTheWalkingReminder() {
        SensorManager sensors = (SensorManager) app.getSystemService(Context.SENSOR_SERVICE);
        // A step counter and ACTIVITY_RECOGNITION are added first; without them the service has no
        // sensor to listen to.
        Sensor stepCounter = ShadowSensor.newInstance(Sensor.TYPE_STEP_COUNTER);
        shadowOf(sensors).addSensor(stepCounter);
        shadowOf(app).grantPermissions(android.Manifest.permission.ACTIVITY_RECOGNITION);
        HealthActivity health = openHealthScreen();
        ServiceController<HealthNotificationService> service = enable(health);
        // Health mode alone does not register the step listener; it is registered only after the
        // checkbox sets health_heads_up_enable and the service runs the intent that follows.
        assertFalse(shadowOf(sensors).hasListener(BlockManager.getNotifier(app).stepListener));
        health.binding.stepCheckBox.performClick();
        assertTrue(prefs.getBoolean("health_heads_up_enable", false));
        service.withIntent(AppStart.nextService(HealthNotificationService.class)).startCommand(0, 2);
        assertTrue(shadowOf(sensors).hasListener(BlockManager.getNotifier(app).stepListener));

        // Steps are timed with the system clock, not the TestScheduler; five minutes pass before
        // the first step.
        ShadowSystemClock.advanceBy(Duration.ofMinutes(5));
        for (int step = 1; step <= 5; step++) {
            assertFalse(AppStart.overlays().contains(BlockManager.getNotifier(app).rootView));
            // Four seconds between changes puts the five changes within 5 × 4 = 20 s of clock
            // time.
            ShadowSystemClock.advanceBy(Duration.ofSeconds(4));
            for (int repeat = 0; repeat < 2; repeat++) { // an unchanged count is no step
                // Each value is sent twice, and the repeat must not count as another step, or the
                // reminder would appear before the fifth change.
                shadowOf(sensors).sendSensorEventToListeners(
                        SensorEventBuilder.newBuilder().setSensor(stepCounter).setValues(new float[]{100 + step}).build());
                ShadowLooper.idleMainLooper();
            }
        }
        View reminder = BlockManager.getNotifier(app).rootView;
        assertNotNull(reminder);
        assertTrue(AppStart.overlays().contains(reminder));
    }

    @Test
    public void anUnpaidUserChoosingACustomUseTimeGetsTheMembershipPrompt() {
        HealthActivity health = openHealthScreen();
        health.binding.useTimeView.performClick();
        // Item 4 is the custom choice, which for an unpaid user shows the upgrade prompt and
        // writes no use time.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(4);

        AppStart.assertUpgradePrompt();
        assertFalse(prefs.contains("health_use_time"));
    }

    /** The main screen's "more" popup, item "health mode", as the user opens it. */
    private HealthActivity openHealthScreen() {
        MainActivity main = AppStart.startMain().get();
        AppStart.clickMainMenu(main, R.id.menu_health);
        return AppStart.next(main, HealthActivity.class);
    }

    /** Clicks the enable button and runs the service the click started. */
    private ServiceController<HealthNotificationService> enable(HealthActivity health) {
        health.binding.enableButton.performClick();
        // Flushing the looper lets the click's posted work run before the started service is read.
        ShadowLooper.idleMainLooper();
        Intent start = AppStart.nextService(HealthNotificationService.class);
        ServiceController<HealthNotificationService> service =
                Robolectric.buildService(HealthNotificationService.class, start).create().startCommand(0, 1);
        ShadowLooper.idleMainLooper();
        return service;
    }

    /**
     * The app keeps process-wide singletons (the preferences holder, the health windows, the service's flags) that
     * outlive one test's Application here; each test starts them afresh as a new process would.
     */
    private static void resetProcessState() throws Exception {
        ResourceHolder.instance = null;
        // These private static fields are cleared by name through reflection, so renaming one in
        // BlockManager makes getDeclaredField throw NoSuchFieldException and fail every test.
        for (String name : new String[]{"tipsManager", "headsUpWindow", "floatingWidget"}) {
            Field field = BlockManager.class.getDeclaredField(name);
            field.setAccessible(true);
            field.set(null, null);
        }
        HealthNotificationService.isRunning = false;
        HealthNotificationService.isActive = false;
        HealthNotificationService.instance = null;
    }
}
