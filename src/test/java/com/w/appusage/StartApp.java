/*
 * Runs one launch end to end under Robolectric and prints the main screen's state to standard
 * output. The sequence is fixed: web calls go to a local PoemServer, RxJava runs inline, two apps
 * and their usage are fed and access is granted. Then MainActivity is set up, the splash it starts
 * is built from its intent and clicked through the privacy dialog, and main is restarted.
 * printMainScreen reads the title, date, totals, laid-out rows and pie slices through the
 * activity's binding.
 */
package com.w.appusage;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chart.data.PieSlice;
import app.chart.data.PieSliceDataSet;
import app.traffic.AppUsageRecord2;
import app.usage2.ApiServerOverride;
import com.w.appusage.standin.PoemServer;
import java.io.IOException;
import com.w.appusage.ui.MainActivity;
import com.w.appusage.ui.SplashActivity2;
import databinding.ActivityMainBinding;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The program's start as a device runs it (not a test: its name does not end in Test, so the normal
 * test run skips it). Run it with
 * {@code mvn -B -ntp test -Dtest=StartApp -Dsurefire.failIfNoSpecifiedTests=false}.
 * It feeds today's usage of two apps, grants usage access, starts the launcher's activity, agrees to
 * the privacy dialog of the first start, lets the splash finish and prints what the main screen shows.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class StartApp {

    @Test
    public void run() throws IOException {
        // the web calls (version check, poem, crash reports) go to a stand-in on this machine
        System.setProperty(ApiServerOverride.PROPERTY, new PoemServer().start());
        AppStart.runRxInline();
        long now = System.currentTimeMillis();
        // one minute: the tests' clock shows about noon, so all of the usage lies in today
        long unit = 60_000L;
        AppStart.installApp("com.example.reader", "Reader");
        AppStart.installApp("com.example.chat", "Chat");
        // Reader gets 95 - 35 = 60 minutes and Chat 15 + 5 = 20 minutes, 80 minutes in all, every
        // session ending before now.
        AppStart.use("com.example.reader", now - 95 * unit, now - 35 * unit);
        AppStart.use("com.example.chat", now - 30 * unit, now - 15 * unit);
        AppStart.use("com.example.chat", now - 10 * unit, now - 5 * unit);
        AppStart.grantUsageAccess();

        Intent launcher = AppStart.launcherIntent();
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class, launcher).setup();
        // Main starts the splash during setup; its intent is taken from the queue here so the
        // splash can be built from it.
        Intent splashIntent = shadowOf(main.get()).getNextStartedActivity();
        say("launcher " + launcher.getComponent().getClassName() + " started " + splashIntent.getComponent().getClassName());
        // Stopped as when the splash covers it, so the later restart runs main's restart and
        // resume path.
        main.pause().stop();

        ActivityController<SplashActivity2> splash = Robolectric.buildActivity(SplashActivity2.class, splashIntent).setup();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        // getLatestDialog is null when no dialog was made, and a hidden one is left alone.
        if (dialog != null && dialog.isShowing()) {
            say("first start: the privacy dialog is shown; agreeing");
            // The positive button stores the same consent flag that AppStart.agreeToPrivacy writes
            // directly.
            dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        }
        ShadowLooper.idleMainLooper();
        say("splash finishing: " + splash.get().isFinishing());
        splash.pause().stop().destroy();

        // restart then resume returns main to the foreground, and idling lets its posted work
        // finish before the screen is read.
        main.restart().resume();
        ShadowLooper.idleMainLooper();
        printMainScreen(main.get());
    }

    private static void printMainScreen(MainActivity activity) {
        ActivityMainBinding b = activity.binding;
        say("=== main screen ===");
        say("title: " + activity.getTitle());
        say("date: [" + b.dateSwitcher.getText() + "]");
        say("total: " + b.headerValueTv.getText() + "  (pie centre: " + b.appSituationPie.getCenterText() + ")");
        RecyclerView list = b.appListRv;
        say("apps (" + list.getAdapter().getItemCount() + "):");
        // Only rows that were laid out are children, so fewer rows may print than the adapter
        // count shown above.
        for (int i = 0; i < list.getChildCount(); i++) {
            View row = list.getChildAt(i);
            say("  " + text(row, R.id.unit) + " | " + text(row, R.id.subtitle) + " | " + text(row, R.id.times));
        }
        PieSliceDataSet slices = b.appSituationPie.getData() == null
                ? null : (PieSliceDataSet) b.appSituationPie.getData().getDataSetByIndex(0);
        say("pie slices (" + (slices == null ? 0 : slices.getEntryCount()) + "):");
        for (int i = 0; slices != null && i < slices.getEntryCount(); i++) {
            PieSlice slice = slices.getEntryForIndex(i);
            // A slice whose data is not an AppUsageRecord2 is printed as the other-apps slice.
            String name = slice.data instanceof AppUsageRecord2 ? ((AppUsageRecord2) slice.data).getPackageName() : "other apps";
            // value is printed as a percentage, so 0.75 becomes 75.0%.
            say(String.format("  %s %.1f%%", name, slice.value * 100));
        }
        say("no-permission notice shown: " + (b.noPermissionTv.getVisibility() == View.VISIBLE));
    }

    private static String text(View row, int id) {
        View view = row.findViewById(id);
        // A missing view, or one that is not a TextView, prints as a question mark.
        return view instanceof TextView ? String.valueOf(((TextView) view).getText()) : "?";
    }

    private static void say(String line) {
        System.out.println("[StartApp] " + line);
    }
}
