/*
 * Robolectric tests that feed usage events through AppStart, grant or deny usage access, start
 * MainActivity and read the results off its binding. They check the day's app rows, the pie and
 * its centre total, the date switcher and picker, the missing-access notice and the first-start
 * tour. setUp gives every test a fresh process with two installed apps, and it fixes now and
 * midnight once, so every event time and expected duration is measured from the same instants.
 * Events are fed and access is granted before startMain, which is when the screen reads the day.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.AppOpsManager;
import android.app.DatePickerDialog;
import android.app.usage.UsageEvents;
import android.content.Context;
import android.content.DialogInterface;
import android.os.Process;
import android.view.View;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import app.chart.data.PieSlice;
import app.chart.data.PieSliceDataSet;
import app.traffic.AppUsageRecord2;
import app.usage2.DurationFormatter;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import databinding.ActivityMainBinding;
import java.io.IOException;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen shows the usage computed from the UsageStatsManager events the test feeds. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class MainScreenTest {
    private static final String READER = "com.example.reader";
    private static final String CHAT = "com.example.chat";
    /** A music app, whose foreground services the day counts. */
    private static final String MUSIC = "com.tencent.qqmusic";
    /**
     * Captured once in setUp, so each event time and each expected duration is an offset from the
     * same instant.
     */
    private long now;
    /**
     * Today's 00:00 as AppStart computes it; the expected date text is derived from it.
     */
    private long midnight;
    /** One minute: the tests' clock shows about noon, so 70 units back still lie in today. */
    private static final long unit = 60_000L;

    @Before
    public void setUp() throws IOException {
        // These steps run before any install or event, so every test starts from the same fresh
        // state with the privacy terms already accepted.
        StartTest.serveLocally();
        AppStart.runRxInline();
        StartTest.freshProcess();
        AppStart.agreeToPrivacy();
        // Installed before any events are fed; the rows are asserted by these labels.
        AppStart.installApp(READER, "Reader");
        AppStart.installApp(CHAT, "Chat");
        now = System.currentTimeMillis();
        midnight = AppStart.daysAgoAt(0, 0, 0);
    }

    @Test
    public void showsTodaysAppsByTimeWithPieAndTotal() {
        // Reader gets 20 + 15 = 35 minutes in two sessions and Chat 10 minutes in one, 45 minutes
        // in all, all after midnight since now is about noon.
        AppStart.use(READER, now - 70 * unit, now - 50 * unit);
        AppStart.use(CHAT, now - 45 * unit, now - 35 * unit);
        AppStart.use(READER, now - 30 * unit, now - 15 * unit);
        // Granted after the events exist and before the activity starts.
        AppStart.grantUsageAccess();
        MainActivity main = AppStart.startMain().get();
        ActivityMainBinding b = main.binding;

        assertEquals("   " + day(midnight) + "   ", dateShown(b));
        RecyclerView list = b.appListRv;
        // Rows come longest first, so Reader (35 min) sits above Chat (10 min).
        assertEquals(2, list.getChildCount());
        assertRow(list.getChildAt(0), "Reader", 35 * unit, 2);
        assertRow(list.getChildAt(1), "Chat", 10 * unit, 1);

        PieSliceDataSet slices = (PieSliceDataSet) b.appSituationPie.getData().getDataSetByIndex(0);
        assertEquals(2, slices.getEntryCount());
        // Shares are fractions of the 45 minute total: 35/45 ≈ 0.778 and 10/45 ≈ 0.222, each
        // checked to within 0.001.
        assertSlice(slices.getEntryForIndex(0), READER, 35f / 45);
        assertSlice(slices.getEntryForIndex(1), CHAT, 10f / 45);
        // The centre text is built from seconds: 45 × 60 000 / 1000 = 2700.
        assertEquals(DurationFormatter.formatDuration(main, 45 * unit / 1000), b.appSituationPie.getCenterText().toString());
    }

    @Test
    public void aMusicServiceStillRunningCountsUntilNow() {
        AppStart.installApp(MUSIC, "Music");
        AppStart.use(MUSIC, now - 40 * unit, now - 30 * unit);
        // A service start at the moment the visible use ends, with no stop event after it.
        AppStart.addEvent(MUSIC, now - 30 * unit, UsageEvents.Event.FOREGROUND_SERVICE_START);
        AppStart.grantUsageAccess();
        MainActivity main = AppStart.startMain().get();

        // Music is the only app used today, so it is the first row.
        View row = main.binding.appListRv.getChildAt(0);
        assertEquals("Music", text(row, R.id.unit));
        // The expected running time is 30 minutes, or 1800 s, from the start to the load; 1801 is
        // also accepted in case a second boundary passes between now and the screen's load.
        String running = text(row, R.id.foreground_time);
        // The row's text is the formatted duration followed by this string.
        String fee = main.getString(R.string.daily_usage_foreground_utilization_fee);
        // the service has no stop yet: it runs from its start until the screen loaded
        assertTrue(running, running.equals(DurationFormatter.format(main, 30 * unit / 1000) + fee)
                || running.equals(DurationFormatter.format(main, 30 * unit / 1000 + 1) + fee));
    }

    @Test
    public void datePickerShowsThePickedDayAndTheNewerDayArrowComesBack() {
        // Yesterday's 00:00. The events below are offsets from it: Reader from 10:00 to 10:20 (1
        // 200 000 ms) and Chat for 300 000 ms, 1 500 000 ms in all.
        Calendar older = AppStart.midnight(1);
        long olderDay = older.getTimeInMillis();
        AppStart.use(READER, olderDay + 36_000_000L, olderDay + 37_200_000L);
        AppStart.use(CHAT, olderDay + 40_000_000L, olderDay + 40_300_000L);
        // Today's only use, so today's list holds just Chat with 10 minutes.
        AppStart.use(CHAT, now - 20 * unit, now - 10 * unit);
        AppStart.grantUsageAccess();
        MainActivity main = AppStart.startMain().get();
        ActivityMainBinding b = main.binding;

        // Tapping the date opens the picker dialog, and idling the looper lets it show.
        b.dateLayout.performClick();
        ShadowLooper.idleMainLooper();
        DatePickerDialog picker = (DatePickerDialog) ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // unpaid: the last seven days only
        assertEquals(day(AppStart.midnight(6).getTimeInMillis()), day(picker.getDatePicker().getMinDate()));
        // Selecting yesterday and confirming moves the screen one day back, so the static dayIndex
        // becomes 1.
        picker.getDatePicker().updateDate(older.get(Calendar.YEAR), older.get(Calendar.MONTH), older.get(Calendar.DAY_OF_MONTH));
        picker.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, MainActivity.dayIndex);
        assertEquals("   " + day(olderDay) + "   ", dateShown(b));
        // The total in seconds: 1 500 000 ms / 1000 = 1500.
        assertEquals(DurationFormatter.formatDuration(main, 1_500L), b.appSituationPie.getCenterText().toString());
        assertEquals(2, b.appListRv.getChildCount());
        assertRow(b.appListRv.getChildAt(0), "Reader", 1_200_000L, 1);
        assertRow(b.appListRv.getChildAt(1), "Chat", 300_000L, 1);

        // The arrow steps one day toward today, so from yesterday it lands on index 0 again.
        b.dateLeftIv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(0, MainActivity.dayIndex);
        assertEquals("   " + day(midnight) + "   ", dateShown(b));
        assertEquals(1, b.appListRv.getChildCount());
        assertRow(b.appListRv.getChildAt(0), "Chat", 10 * unit, 1);
    }

    @Test
    public void withoutUsageAccessTheNoticeShows() {
        // Usage-stats mode set to MODE_DEFAULT for this uid and package means access is not
        // granted, so the screen asks for it as it starts.
        Context context = AppStart.context();
        shadowOf((AppOpsManager) context.getSystemService(Context.APP_OPS_SERVICE)).setMode(
                AppOpsManager.OPSTR_GET_USAGE_STATS, Process.myUid(), context.getPackageName(), AppOpsManager.MODE_DEFAULT);
        MainActivity main = AppStart.startMain().get();
        // The access request is shown during startMain, with no further idling needed.
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        assertEquals(main.getString(R.string.permission_title), shadowOf(dialog).getTitle().toString());

        // "not now": the notice takes the date's place
        dialog.getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(View.VISIBLE, main.binding.noPermissionTv.getVisibility());
        assertEquals(View.GONE, main.binding.dateSwitcher.getVisibility());
    }

    @Test
    public void onTheFirstStartTheTourTextLiesWithinTheWindow() {
        AppStart.grantUsageAccess();
        MainActivity main = AppStart.startMain().get();
        // Delayed UI tasks are run too, so the first-start tour that appears after a delay is
        // shown and laid out.
        ShadowLooper.runUiThreadTasksIncludingDelayedTasks();
        View window = main.getWindow().getDecorView();
        View text = window.findViewById(R.id.tour_info_text);
        int[] at = new int[2];
        // In window coordinates, the text's top must be at or below 0 and its bottom must lie
        // within the decor view's height.
        text.getLocationInWindow(at);
        assertTrue("tour text at y=" + at[1], at[1] >= 0 && at[1] + text.getHeight() <= window.getHeight());
    }

    /**
     * Checks one row: the label, the duration formatted from whole seconds (35 × 60 000 / 1000 =
     * 2100), and the session count followed by the times string.
     */
    private static void assertRow(View row, String name, long millis, int count) {
        assertEquals(name, text(row, R.id.unit));
        assertEquals(DurationFormatter.format(row.getContext(), millis / 1000), text(row, R.id.subtitle));
        assertEquals(count + row.getContext().getString(R.string.times_in_timeline_format), text(row, R.id.times));
    }

    /**
     * Each slice keeps its usage record as data, so the package identifies the slice, and its
     * value is the share of the total.
     */
    private static void assertSlice(PieSlice slice, String packageName, float share) {
        assertEquals(packageName, ((AppUsageRecord2) slice.data).getPackageName());
        assertEquals(share, slice.value, 0.001f);
    }

    private static String text(View row, int id) {
        return ((TextView) row.findViewById(id)).getText().toString();
    }

    /** The switcher's newest text (Robolectric's ViewAnimator shadow keeps the shown child apart from the one setText fills). */
    private static String dateShown(ActivityMainBinding b) {
        return ((TextView) b.dateSwitcher.getChildAt(1)).getText().toString();
    }

    /**
     * The day as yyyy-MM-dd in the default time zone, so comparisons ignore the time of day.
     */
    private static String day(long millis) {
        return new SimpleDateFormat("yyyy-MM-dd").format(millis);
    }
}
