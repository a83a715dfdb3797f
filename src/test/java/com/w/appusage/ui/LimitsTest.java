/*
 * Tests app time limits end to end under Robolectric. A limit set through the list screen's
 * dialogs is saved to the limitation tables, loaded back into LimitationService.activeLimits when
 * App.onCreate runs again, and enforced by LimitationService. The service's polling timer runs on
 * a TestScheduler installed as the computation scheduler. The database helper, active limits,
 * service instance and overlay are statics that outlive a test, so setUp waits for the app's
 * start-up load and clears them, and tearDown clears them again and resets RxJavaPlugins. Helpers
 * walk the settings screens, tick the launcher-visible game and start the service from the intent
 * the save queued.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.usage.UsageEvents;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.ResolveInfo;
import android.database.sqlite.SQLiteDatabase;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CompoundButton;
import android.widget.ImageView;
import android.widget.TextView;
import android.widget.TimePicker;
import androidx.recyclerview.widget.RecyclerView;
import app.config.ConfigStore;
import app.health.FloatingWidget;
import app.health.LimitationApp;
import app.health.LimitationAppGroup;
import app.health.OverlayLockManager;
import app.usage.UsageDatabaseHelper;
import app.usage.chart.BlockManager;
import com.w.appusage.App;
import app.compat.ResourceHolder;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.ui.service.LimitationNotifier;
import com.w.appusage.ui.service.LimitationQuickSettingService;
import com.w.appusage.ui.service.LimitationService;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.schedulers.TestScheduler;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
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
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

/** A limit set on the list screen is stored, loaded at start and enforced by the limitation service. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class LimitsTest {

    private static final String GAME = "com.example.game";
    /** The service's polling timer (Flowable.interval on the computation scheduler) runs on this clock. */
    private final TestScheduler clock = new TestScheduler();

    @Before
    public void setUp() throws Exception {
        // Leftovers are cleared before this test sets any limit.
        forgetEarlierTests();
        AppStart.runRxInline();
        // Every computation scheduler now resolves to clock, so the service's interval fires only
        // when a test advances it.
        RxJavaPlugins.setComputationSchedulerHandler(s -> clock);
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        // Overlay permission is granted, so the service may add its lock overlay.
        ShadowSettings.setCanDrawOverlays(true);
        // The game gets a launcher entry, because the limit list's app picker lists apps that way.
        installLauncherApp(GAME, "Game");
    }

    @After
    public void tearDown() {
        // Clears this test's limits and statics for the next test; the reset also removes the
        // clock handler.
        dropLimits();
        RxJavaPlugins.reset();
        // The preferences holder keeps this test's preferences; the next test's app opens its own.
        ResourceHolder.instance = null;
    }

    /**
     * The app's statics (the database helper, the active limits, the service and its overlay) outlive a test in this
     * JVM, and the app's start loads earlier tests' limits on its own thread: wait for that, then drop them all, as a
     * new install has none.
     */
    private static void forgetEarlierTests() throws Exception {
        // The countdown runs after the app's start task on Schedulers.single(); the await result
        // is ignored, so cleanup proceeds after 10 s in any case.
        CountDownLatch started = new CountDownLatch(1);
        Schedulers.single().scheduleDirect(started::countDown);
        started.await(10, TimeUnit.SECONDS);
        // Dropped, then the main looper is idled so work posted by the start-up load lands, then
        // dropped again to clear anything that work put back.
        dropLimits();
        ShadowLooper.idleMainLooper();
        dropLimits();
    }

    private static void dropLimits() {
        // Both the limits table and the limit-times table are emptied.
        SQLiteDatabase db = UsageDatabaseHelper.config.getInstance().getDatabase();
        db.delete("limitationTable", null, null);
        db.delete("limitationTimeTable", null, null);
        // The stored skip info is set to null as well.
        ConfigStore.put(null, "limitation_skip_apps_info");
        LimitationService.activeLimits.clear();
        LimitationService.instance = null;
        LimitationService.pauseFlag = null;
        LimitationService.totalTimeShown = null;
        LimitationService.floatingShown = null;
        OverlayLockManager.instance = null;
        // Forgets queued service starts, so getNextStartedService returns the one this test's save
        // asks for.
        shadowOf(RuntimeEnvironment.getApplication()).clearStartedServices();
    }

    @Test
    public void limitSetThroughTheDialogIsStoredAndLoadedAtStart() throws Exception {
        CheckAppListActivity list = openLimitList();
        // The limit list is empty; after the save it shows the new group at once.
        assertEquals(0, list.binding.usageRecycler.getChildCount());
        // 0 h 1 min with the range 20 to 21: the stored limit is 60, one minute in seconds.
        setLimit(list, "Game", 0, 1, 20, 21);
        assertEquals(1, list.binding.usageRecycler.getChildCount());

        // Each row has the package at index 1 and, at index 2, a list whose first entry holds the
        // limit at 1 and the range text at 2.
        List<ArrayList<Object>> rows = UsageDatabaseHelper.queryLimitations(UsageDatabaseHelper.config.getInstance().getDatabase());
        assertEquals(1, rows.size());
        assertEquals(GAME, rows.get(0).get(1));
        List<?> time = (List<?>) ((List<?>) rows.get(0).get(2)).get(0);
        assertEquals("60", time.get(1).toString());
        // Top picker 20:00, bottom 21:00: the range is stored from 20:00 to 21:00.
        assertEquals("20:00-21:00", time.get(2));
        // Saving a limit starts LimitationService.
        Intent service = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(LimitationService.class.getName(), service.getComponent().getClassName());

        // A new process starts with no active limit; the app's start loads them from the database.
        LimitationService.activeLimits.clear();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        // Runs the main-thread work onCreate posted, so the load has filled activeLimits before it
        // is read.
        ShadowLooper.idleMainLooper();
        // The first active limit is a group whose first app is the game and whose first time is 60
        // s.
        LimitationAppGroup group = (LimitationAppGroup) LimitationService.activeLimits.get(0);
        assertEquals(GAME, ((LimitationApp) group.apps.get(0)).app);
        assertEquals(60L, ((app.usage.ui.AppLimitationTime) group.limitTimes.get(0)).time);
    }

    @Test
    public void foregroundAppPastItsLimitGetsTheLockOverlay() {
        // Two earlier minutes plus the current foreground session are over a 1-minute limit, so
        // the first tick locks the game.
        playGameForAboutThreeMinutes();
        startServiceWithLimit(0, 1);

        assertNotNull(OverlayLockManager.instance);
        // The lock counts as shown only while its rootView is among the added overlays.
        View overlay = OverlayLockManager.instance.rootView;
        assertTrue(AppStart.overlays().contains(overlay));
        // The tip text names the locked app by its label.
        assertTrue(((TextView) overlay.findViewById(R.id.tips_text)).getText().toString().contains("Game"));

        // Closing the lock leaves the app for the home screen.
        overlay.findViewById(R.id.close_button).performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppStart.overlays().contains(overlay));
        // Closing sends the user home: the next started intent has CATEGORY_HOME.
        Intent home = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertTrue(home.hasCategory(Intent.CATEGORY_HOME));
    }

    @Test
    public void tileOpensTheList() {
        // The quick-settings tile's click starts the limit list activity.
        Robolectric.setupService(LimitationQuickSettingService.class).onClick();

        Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
        assertEquals(CheckAppListActivity.class.getName(), next.getComponent().getClassName());
        // Building the activity from that intent must give a bound layout.
        assertNotNull(Robolectric.buildActivity(CheckAppListActivity.class, next).setup().get().binding);
    }

    @Test
    public void floatingCountdownAndTotalTimeTurnEachOtherOffAndUnderTheLimitTheCountdownAndTipShow() {
        SettingActivity settings = AppStart.openSettings();
        settings.binding.forceCheckItem.performClick();
        CheckAppForceActivity options = AppStart.next(settings, CheckAppForceActivity.class);
        CompoundButton floating = options.binding.showFloatingSwitch;
        CompoundButton totalTime = options.binding.showTotalTimeSwitch;

        // The two switches exclude each other: turning one on turns the other off, checked both
        // ways and back.
        floating.performClick();
        assertTrue(floating.isChecked());
        assertFalse(totalTime.isChecked());
        totalTime.performClick();
        assertTrue(totalTime.isChecked());
        assertFalse(floating.isChecked());
        floating.performClick();
        assertTrue(floating.isChecked());
        assertFalse(totalTime.isChecked());

        // With the floating countdown on, the service shows the time left of the game under its limit, with the
        // two-minute tip and no overlay.
        playGameForAboutThreeMinutes();
        // Usage stays under a 4-minute limit, so there is no lock, and the countdown reads minutes
        // 0 to 4 and two seconds digits.
        startServiceWithLimit(0, 4);
        assertTrue(OverlayLockManager.instance == null || !AppStart.overlays().contains(OverlayLockManager.instance.rootView));
        assertTrue(String.valueOf(ShadowToast.getTextOfLatestToast()).startsWith("\u300cGame"));
        FloatingWidget widget = BlockManager.getWidget();
        assertEquals(View.VISIBLE, widget.rootView.getVisibility());
        assertTrue(widget.binding.countdownView.getText().toString().matches("0[0-4]:\\d\\d"));
    }

    /** Two minutes of the game a quarter of an hour ago, and the game in the foreground for the last 30 s. */
    private static void playGameForAboutThreeMinutes() {
        long now = System.currentTimeMillis();
        // Two minutes of use, ending 18 minutes ago.
        AppStart.use(GAME, now - 20 * 60_000, now - 18 * 60_000);
        // A resume with no pause after it leaves the game in the foreground from 30 s ago.
        AppStart.addEvent(GAME, now - 30_000, UsageEvents.Event.ACTIVITY_RESUMED);
    }

    @Test
    public void screenOffPausesTheCheckAndScreenOnResumesIt() {
        playGameForAboutThreeMinutes();
        setLimit(openLimitList(), "Game", 0, 1);
        // The service is built from the start intent the save queued, created but not yet started.
        ServiceController<LimitationService> service = Robolectric.buildService(LimitationService.class,
                shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService()).create();

        // With the screen off, 10 s of timer time pass and no lock appears: the checks are paused.
        deliverToService(service, Intent.ACTION_SCREEN_OFF);
        clock.advanceTimeBy(10, TimeUnit.SECONDS);
        ShadowLooper.idleMainLooper();
        assertNull(OverlayLockManager.instance);

        deliverToService(service, Intent.ACTION_SCREEN_ON);
        // After screen on, a single 2.5 s advance is enough for a check that locks the game.
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
        assertTrue(AppStart.overlays().contains(OverlayLockManager.instance.rootView));
    }

    /** The system broadcasts a screen event; the service's receiver answers by starting the service with its action. */
    private static void deliverToService(ServiceController<LimitationService> service, String screenAction) {
        // The broadcast reaches the service's receiver, which queues a service start carrying the
        // action; that intent is then delivered to the same controller.
        RuntimeEnvironment.getApplication().sendBroadcast(new Intent(screenAction));
        ShadowLooper.idleMainLooper();
        // Flags 0, start id 1.
        service.withIntent(AppStart.nextService(LimitationService.class)).startCommand(0, 1);
    }

    @Test
    public void skipOnceLiftsTheLockAndSkipsAreCountedPerDay() {
        playGameForAboutThreeMinutes();
        setLimit(openLimitList(), "Game", 0, 1);
        // Yesterday the game was skipped as often as allowed (3 times by default); that does not count today.
        LimitationAppGroup group = (LimitationAppGroup) LimitationService.activeLimits.get(0);
        // Three skips stamped 24 h ago fall on another day, so today's count starts over.
        group.skipTimes = 3;
        group.skipDate = System.currentTimeMillis() - 24 * 3600_000L;
        startService();
        View overlay = OverlayLockManager.instance.rootView;
        TextView skipOnce = overlay.findViewById(R.id.skip_once_text);
        assertEquals(AppStart.context().getText(R.string.skip_once), skipOnce.getText());

        // One skip removes the overlay, sets the count to 1 and stamps the date as today.
        skipOnce.performClick();
        ShadowLooper.idleMainLooper();
        assertFalse(AppStart.overlays().contains(overlay));
        assertEquals(1, group.skipTimes);
        assertTrue(LimitationNotifier.isSameDay(group.skipDate, System.currentTimeMillis()));

        // Today's skip count survives a restart: a new process loads it with the limits.
        ConfigStore.map.clear();
        LimitationService.activeLimits.clear();
        ((App) RuntimeEnvironment.getApplication()).onCreate();
        ShadowLooper.idleMainLooper();
        assertEquals(1, ((LimitationAppGroup) LimitationService.activeLimits.get(0)).skipTimes);
    }

    /** Sets a limit for the game through the list screen, starts the service the save asked for and lets its timer tick once. */
    private void startServiceWithLimit(int hours, int minutes) {
        setLimit(openLimitList(), "Game", hours, minutes);
        startService();
    }

    /**
     * Takes the next queued service start, so a save must have queued one; after create and start,
     * the 2.5 s advance makes the interval tick once and its main-thread work run.
     */
    private void startService() {
        Intent intent = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        Robolectric.buildService(LimitationService.class, intent).create().startCommand(0, 1);
        clock.advanceTimeBy(2500, TimeUnit.MILLISECONDS);
        ShadowLooper.idleMainLooper();
    }

    /** From the launcher: main screen, "more" menu, settings, the limit list. */
    private CheckAppListActivity openLimitList() {
        SettingActivity settings = AppStart.openSettings();
        settings.binding.checkAppListItem.performClick();
        return AppStart.next(settings, CheckAppListActivity.class);
    }

    private void setLimit(CheckAppListActivity list, String label, int hours, int minutes) {
        // -1 as the start hour means no range, so the range dialog is skipped.
        setLimit(list, label, hours, minutes, -1, -1);
    }

    /**
     * Searches the apps, ticks one, opens the limit dialog, adds a daily time and saves; with a start hour, the time
     * holds for a range of whole hours, set on the range dialog's top (start) and bottom (end) pickers.
     */
    private void setLimit(CheckAppListActivity list, String label, int hours, int minutes, int rangeStartHour, int rangeEndHour) {
        // The search view is opened before the app list is laid out.
        list.getSearchView().setIconified(false);
        ShadowLooper.idleMainLooper();
        RecyclerView apps = list.binding.appRecycler;
        AppStart.layOut(apps);
        // Keeps the last row holding a TextView that reads the label exactly; with no match, row
        // stays null.
        View row = null;
        for (int i = 0; i < apps.getChildCount(); i++) {
            if (findText(apps.getChildAt(i), label) != null) row = apps.getChildAt(i);
        }
        // Ticks the row's check box; countText then opens the rule dialog.
        AppStart.findView(row, CompoundButton.class).performClick();
        list.binding.countText.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog rule = (AlertDialog) ShadowDialog.getLatestDialog();
        // The first Button in the rule dialog's content opens the time dialog.
        AppStart.findView(rule.findViewById(android.R.id.content), Button.class).performClick();
        AlertDialog time = (AlertDialog) ShadowDialog.getLatestDialog();
        TimePicker picker = AppStart.findView(time.findViewById(android.R.id.content), TimePicker.class);
        // Hours and minutes of the daily limit, e.g. 0 and 1 for one minute.
        picker.setHour(hours);
        picker.setMinute(minutes);
        if (rangeStartHour >= 0) {
            // The add-range image must be set before it is clicked.
            assertNotNull(((ImageView) time.findViewById(R.id.limit_time_x)).getDrawable()); // the add button shows
            time.findViewById(R.id.limit_time_x).performClick();
            AlertDialog range = (AlertDialog) ShadowDialog.getLatestDialog();
            // Both pickers share a parent: child 0 is the start, child 1 the end.
            ViewGroup pickers = (ViewGroup) AppStart.findView(range.findViewById(android.R.id.content), TimePicker.class).getParent();
            setTime((TimePicker) pickers.getChildAt(0), rangeStartHour);
            setTime((TimePicker) pickers.getChildAt(1), rangeEndHour);
            range.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        // Saving the time dialog adds the time to the rule dialog's list.
        time.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // the rule dialog shows the time just added
        assertEquals(1, ((RecyclerView) rule.findViewById(R.id.dialog_recycler_view)).getChildCount());
        // Saving the rule dialog stores the limit and queues the service start.
        rule.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /**
     * Whole hours only, minute 0, so 20 and 21 give 20:00-21:00.
     */
    private static void setTime(TimePicker picker, int hour) {
        picker.setHour(hour);
        picker.setMinute(0);
    }

    private static TextView findText(View view, String text) {
        // Depth-first: returns the first TextView whose text equals the given text, else null.
        if (view instanceof TextView && text.contentEquals(((TextView) view).getText())) return (TextView) view;
        if (view instanceof ViewGroup) {
            ViewGroup group = (ViewGroup) view;
            for (int i = 0; i < group.getChildCount(); i++) {
                TextView found = findText(group.getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** An installed app with a launcher entry, as the app picker lists it. */
    private static void installLauncherApp(String packageName, String label) {
        AppStart.installApp(packageName, label);
        // The shadow package manager is told that this package answers MAIN with
        // CATEGORY_LAUNCHER, so a lookup of launcher apps returns it.
        ResolveInfo info = new ResolveInfo();
        info.activityInfo = new ActivityInfo();
        info.activityInfo.packageName = packageName;
        info.activityInfo.name = packageName + ".Main";
        info.activityInfo.applicationInfo = new ApplicationInfo();
        info.activityInfo.applicationInfo.packageName = packageName;
        Intent launcher = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER);
        shadowOf(AppStart.context().getPackageManager()).addResolveInfoForIntent(launcher, info);
    }
}
