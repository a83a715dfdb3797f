/*
 * Setup and navigation helpers shared by the Robolectric tests. Setup methods change only shadowed
 * system state (installed packages, usage events, app ops and preferences), which takes effect for
 * whatever reads it later. Navigation methods build activities from the intents that earlier ones
 * fired, and idle the main looper after each step so posted work finishes. Statics outlive each
 * test's Application, so the nested plugin resets the zone and preferences holder before every
 * Application, and forgetStoredUsage clears stored usage.
 */
package com.w.appusage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.Application;
import android.app.usage.UsageEvents;
import android.app.usage.UsageStatsManager;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.content.pm.Signature;
import android.content.pm.SigningInfo;
import android.os.Process;
import android.text.Html;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ListView;
import androidx.recyclerview.widget.RecyclerView;
import app.compat.ResourceHolder;
import app.wallpaper.WallpaperHelper;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SettingActivity;
import app.usage.UsageDatabaseHelper;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import java.io.File;
import java.util.Base64;
import java.util.Calendar;
import java.util.List;
import java.util.Locale;
import java.util.TimeZone;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.pluginapi.TestEnvironmentLifecyclePlugin;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowWindowManagerImpl;

/** Test helper: starts the program the way the launcher does, with usage events and consent given by the test. */
public final class AppStart {
    private AppStart() {}

    /**
     * Before each test's Application is made, the preferences holder of the previous test goes (a device
     * starts a new process; the test runner keeps the statics). Robolectric finds this through
     * META-INF/services.
     */
    public static final class ForgetPreferencesHolder implements TestEnvironmentLifecyclePlugin {
        /**
         * The tests feed usage minutes or hours back from now and read it as today's; a zone whose clock shows
         * about noon keeps that true whatever the hour the tests run at. One zone for the whole run, from the tz
         * database (android.text.format.Time knows no custom ids); Etc/GMT+N lies N hours behind UTC.
         */
        private static final TimeZone MIDDAY = TimeZone.getTimeZone(String.format(Locale.ROOT, "Etc/GMT%+d",
                12 - Math.floorMod(-Math.round(System.currentTimeMillis() % 86_400_000L / 3_600_000f), 24)));

        @Override
        public void onSetupApplicationState() {
            // How MIDDAY comes out: at 20:10 UTC the hour rounds to 20, floorMod(-20, 24) is 4 and
            // 12 - 4 gives Etc/GMT+8, so local time is 12:10. At 09:40 UTC it rounds to 10 and
            // gives Etc/GMT-2, so local time is 11:40. A UTC noon yields Etc/GMT+0 through the %+d
            // sign. Local time starts within half an hour of noon.
            TimeZone.setDefault(MIDDAY);
            ResourceHolder.instance = null;
        }
    }

    public static Context context() {
        return RuntimeEnvironment.getApplication();
    }

    /** Background work runs on the calling thread, so a test sees its result after idling the main looper. */
    public static void runRxInline() {
        // Schedulers.trampoline runs each task on the thread that schedules it, after the task it
        // is already running; the handlers are static in RxJavaPlugins, so they stay in force for
        // later tests until reset.
        RxJavaPlugins.setIoSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setComputationSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setSingleSchedulerHandler(s -> Schedulers.trampoline());
        RxJavaPlugins.setNewThreadSchedulerHandler(s -> Schedulers.trampoline());
    }

    public static Intent launcherIntent() {
        Context context = context();
        Intent intent = new Intent(Intent.ACTION_MAIN).addCategory(Intent.CATEGORY_LAUNCHER).setPackage(context.getPackageName());
        // Exactly one launcher activity must resolve for this package; setClassName then makes the
        // intent explicit so Robolectric can build that activity.
        List<ResolveInfo> found = context.getPackageManager().queryIntentActivities(intent, PackageManager.MATCH_ALL);
        assertEquals(1, found.size());
        return intent.setClassName(context, found.get(0).activityInfo.name);
    }

    public static void grantUsageAccess() {
        Context context = context();
        // Sets the usage-stats app op to allowed for this process's uid and package.
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE))
                .setMode(AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_ALLOWED);
    }

    /** The privacy consent, as the splash's positive button stores it. */
    public static void agreeToPrivacy() {
        // commit writes synchronously, so the flag is stored before any activity built afterwards
        // reads it.
        context().getSharedPreferences("data", Context.MODE_PRIVATE).edit().putBoolean("health_init_privacy", true).commit();
    }

    /** A self-signed certificate (DER, base64) that every app installed by a test is signed with. */
    private static final String CERTIFICATE = "MIIBPTCB5KADAgECAgkAyFR3iuJPHZMwCgYIKoZIzj0EAwIwEjEQMA4GA1UEAxMHRXhhbXBsZTAgFw0yNjEyMTUwNjAxNTdaGA8yMTI2MTEyMTA2MDE1N1owEjEQMA4GA1UEAxMHRXhhbXBsZTBZMBMGByqGSM49AgEGCCqGSM49AwEHA0IABOdXaPSm9VRpAMlTEoQq9ebfif9iDDwI6At88OjLpRR8hDTd8HaL1MERAmEcPeoTVPX38UmVi+tKDmDsQIb66M2jITAfMB0GA1UdDgQWBBSmNaAIWlyGtfu7ufJmGUqHCqODdjAKBggqhkjOPQQDAgNIADBFAiEAlcaBlc4RGJhJK0gwy8rRpEv030r1bpSbZiuRNftBIAgCIHEslseYwiCCNCrjnTNS1fZ01SOqGSlt+rc+eTPFPnmh";

    /** An installed app with a label, an APK path and a signer, as a device reports every app. */
    public static void installApp(String packageName, String label) {
        ApplicationInfo app = new ApplicationInfo();
        app.packageName = packageName;
        app.name = label;
        // ApplicationInfo.loadLabel returns nonLocalizedLabel when it is set, so the given label
        // shows without a resource.
        app.nonLocalizedLabel = label;
        // The path lies in the cache directory; nothing is written to it here.
        app.sourceDir = app.publicSourceDir = new File(context().getCacheDir(), packageName + ".apk").getPath();
        PackageInfo info = new PackageInfo();
        info.packageName = packageName;
        info.applicationInfo = app;
        // The same certificate goes into the legacy signatures array and into signingInfo, so both
        // signature APIs report it.
        info.signatures = new Signature[] {new Signature(Base64.getDecoder().decode(CERTIFICATE))};
        info.signingInfo = Shadow.newInstanceOf(SigningInfo.class);
        shadowOf(info.signingInfo).setSignatures(info.signatures);
        shadowOf(context().getPackageManager()).installPackage(info);
    }

    /** The app is in the foreground from {@code start} to {@code end} (epoch millis). */
    public static void use(String packageName, long start, long end) {
        // Example: use(pkg, now - 95 min, now - 35 min) adds a resume and a pause 60 minutes
        // apart.
        addEvent(packageName, start, UsageEvents.Event.ACTIVITY_RESUMED);
        addEvent(packageName, end, UsageEvents.Event.ACTIVITY_PAUSED);
    }

    /** A usage event of the given type at {@code time} (epoch millis), as UsageStatsManager reports it. */
    public static void addEvent(String packageName, long time, int type) {
        UsageStatsManager usm = (UsageStatsManager) context().getSystemService(Context.USAGE_STATS_SERVICE);
        shadowOf(usm).addEvent(packageName, time, type);
    }

    /** Local midnight that starts the day {@code daysBack} days before today. */
    public static Calendar midnight(int daysBack) {
        // Calendar.getInstance uses the default zone, which the plugin sets, and adding on
        // DAY_OF_MONTH carries across month and year ends.
        Calendar day = Calendar.getInstance();
        day.set(Calendar.HOUR_OF_DAY, 0);
        day.set(Calendar.MINUTE, 0);
        day.set(Calendar.SECOND, 0);
        day.set(Calendar.MILLISECOND, 0);
        day.add(Calendar.DAY_OF_MONTH, -daysBack);
        return day;
    }

    /** The day {@code daysBack} days before today at hour:minute, local time (epoch millis). */
    public static long daysAgoAt(int daysBack, int hour, int minute) {
        // Example: daysAgoAt(1, 9, 30) is yesterday's midnight plus 570 minutes, or 34,200,000 ms;
        // Etc zones have no daylight saving, so the fixed offset lands on that wall time.
        return midnight(daysBack).getTimeInMillis() + (hour * 60L + minute) * 60_000L;
    }

    /** Launcher start with consent already given; the splash is left unstarted. */
    public static ActivityController<MainActivity> startMain() {
        // setup drives create, start, post-create, resume and visible; idling then runs what those
        // steps posted to the main looper.
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcherIntent()).setup();
        ShadowLooper.idleMainLooper();
        return main;
    }

    /** Opens the main screen's "more" popup and clicks its item {@code itemId}, as the user does. */
    public static void clickMainMenu(MainActivity main, int itemId) {
        main.binding.moreIv.performClick();
        ShadowLooper.idleMainLooper();
        // The popup's content is taken to be a ListView whose adapter items are MenuItems, and the
        // match is clicked by position with no row view.
        ListView items = (ListView) shadowOf((Application) context()).getLatestPopupWindow().getContentView();
        for (int i = 0; i < items.getAdapter().getCount(); i++) {
            if (((MenuItem) items.getAdapter().getItem(i)).getItemId() == itemId) {
                items.performItemClick(null, i, i);
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no main-menu item " + itemId);
    }

    /** Launcher → main "more" popup → settings. */
    public static SettingActivity openSettings() {
        MainActivity main = startMain().get();
        clickMainMenu(main, R.id.menu_setting);
        return next(main, SettingActivity.class);
    }

    /** Builds the activity of {@code type} that {@code from} started (the splash and others started before it are passed over). */
    public static <T extends Activity> T next(Activity from, Class<T> type) {
        ShadowLooper.idleMainLooper();
        Intent next;
        do {
            next = shadowOf(from).getNextStartedActivity();
            assertNotNull("not started: " + type.getName(), next);
        } while (next.getComponent() == null || !type.getName().equals(next.getComponent().getClassName()));
        // The activity is built from the very intent it was started with, so the extras that were
        // passed reach it.
        T started = Robolectric.buildActivity(type, next).setup().get();
        ShadowLooper.idleMainLooper();
        return started;
    }

    /** The next start of the service {@code type} among the services started so far. */
    public static Intent nextService(Class<?> type) {
        // getNextStartedService removes each intent it returns, so starts of other services are
        // discarded and a later call sees only later starts.
        for (Intent start = shadowOf((Application) context()).getNextStartedService(); start != null;
                start = shadowOf((Application) context()).getNextStartedService()) {
            if (start.getComponent() != null && type.getName().equals(start.getComponent().getClassName())) {
                return start;
            }
        }
        throw new AssertionError("not started: " + type.getName());
    }

    /** The views added to the window manager (the app's overlays). */
    public static List<View> overlays() {
        WindowManager windows = (WindowManager) context().getSystemService(Context.WINDOW_SERVICE);
        return ((ShadowWindowManagerImpl) Shadow.extract(windows)).getViews();
    }

    /** Lays the list out on a 1000 x 2000 screen, as the window does, so that its rows are made. */
    public static void layOut(RecyclerView list) {
        // EXACTLY specs fix the list at 1000 x 2000 px, so layout creates as many rows as fit that
        // height.
        list.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 1000, 2000);
    }

    /** The latest dialog shows the prompt to buy the membership (an unpaid user's answer to a paid option). */
    public static AlertDialog assertUpgradePrompt() {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // The string resource holds HTML, and fromHtml(...).toString() drops the markup so the
        // comparison is on plain text.
        String upgrade = Html.fromHtml(context().getString(R.string.purchase_vip_subscription)).toString();
        assertEquals(upgrade, shadowOf(dialog).getMessage().toString());
        return dialog;
    }

    /** The first view of {@code type} in the tree under {@code view}, or null. */
    public static <V extends View> V findView(View view, Class<V> type) {
        // Depth-first in child order, checking a node before its children, so the match on the
        // leftmost path wins.
        if (type.isInstance(view)) return type.cast(view);
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                V found = findView(((ViewGroup) view).getChildAt(i), type);
                if (found != null) return found;
            }
        }
        return null;
    }

    /**
     * Drops the usage that earlier tests stored: the database helper and the day caches are statics that
     * outlive one test's Application (a device starts a new process). Waits first for the start-up task of
     * App (RxJava's single thread), which may still be storing events.
     */
    public static void forgetStoredUsage() {
        CountDownLatch idle = new CountDownLatch(1);
        // Schedulers.single() goes through RxJavaPlugins, so after runRxInline this runs countDown
        // at once on the calling thread; otherwise the task queues behind work already on the
        // single thread and the latch opens once that work is done.
        Schedulers.single().scheduleDirect(idle::countDown);
        try {
            // The boolean from await is not checked, so after 30 s the method goes on to delete.
            idle.await(30, TimeUnit.SECONDS);
        } catch (InterruptedException e) {
            throw new AssertionError(e);
        }
        if (UsageDatabaseHelper.instance != null) {
            // A null where clause deletes every row of the table.
            UsageDatabaseHelper.instance.getDatabase().delete("useEventTable", null, null);
        }
        WallpaperHelper.clearCaches();
    }
}
