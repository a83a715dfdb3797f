/*
 * Robolectric tests that record app uses at set times and check the sleep history screen's per-day
 * rows and its summary views. setUp clears stored usage, makes Rx work run inline, grants usage
 * access, agrees to the privacy terms and removes both threshold preferences, so every test starts
 * from the default late hour and minimum use length. use turns a day offset, a clock time and a
 * length into one recorded use, and rows reads the screen adapter's list. The tests reach the
 * screen in three ways: by navigating from the main screen, by building the screen directly, or by
 * calling UsageUtils.buildDailySummary for a single day.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.widget.EditText;
import app.compat.ResourceHolder;
import app.traffic.SleepHistoryBean;
import app.usage.support.UsageUtils;
import app.usage2.DurationFormatter;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.ui.main.SleepHistoryActivity;
import com.w.appusage.ui.main.WeekDetailAppTimesActivity;
import java.text.SimpleDateFormat;
import java.util.List;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** Per day the longest gap without use, the averages and the late nights (unpaid user: days 6..0). */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class SleepHistoryTest {
    /**
     * Milliseconds per minute, used to turn a use length into its end timestamp.
     */
    private static final long MINUTE = 60_000L;

    @Before
    public void setUp() throws InterruptedException {
        AppStart.forgetStoredUsage();
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        SharedPreferences prefs = (SharedPreferences) ResourceHolder.getInstance().secondary;
        // commit writes synchronously, so the screen built next already reads the removed keys as
        // absent and uses its defaults.
        prefs.edit().remove("late_sleep_hour").remove("min_sleep_awake_ms_key").commit();
    }

    /**
     * For example, use(pkg, 1, 1, 0, 5) records a use from 01:00 to 01:05 yesterday.
     */
    private static void use(String pkg, int daysBack, int hour, int minute, int minutes) {
        long start = AppStart.daysAgoAt(daysBack, hour, minute);
        AppStart.use(pkg, start, start + minutes * MINUTE);
    }

    private static String formatMinutes(Context context, int minutes) {
        // The minutes are multiplied by 60 as a long before formatting, so 385 becomes 23100 and
        // the result matches the screen's own formatting of the same length.
        return DurationFormatter.formatDuration(context, minutes * 60L);
    }

    @SuppressWarnings("unchecked")
    private static List<SleepHistoryBean> rows(SleepHistoryActivity sleep) {
        // The cast is unchecked because the adapter's items list is not typed as a list of
        // SleepHistoryBean.
        return (List<SleepHistoryBean>) sleep.adapter.items;
    }

    @Test
    public void fedNightShowsBedtimeWakeUpDurationFromTheDayUsageScreen() {
        // yesterday: three uses, the longest gap without use runs 01:05 -> 07:30
        use("com.example.reader", 1, 1, 0, 5);
        // Yesterday's gaps between uses are 01:05 to 07:30 (385 minutes) and 07:40 to 12:00 (260
        // minutes), so the first one is asserted as the night.
        use("com.example.chat", 1, 7, 30, 10);
        use("com.example.reader", 1, 12, 0, 30);
        MainActivity main = AppStart.startMain().get();
        // The tab click starts the day-usage screen; the test builds it from the intent that main
        // started.
        main.binding.tabModuleLl.performClick();
        ShadowLooper.idleMainLooper();
        WeekDetailAppTimesActivity day = Robolectric.buildActivity(WeekDetailAppTimesActivity.class,
                shadowOf(main).getNextStartedActivity()).setup().get();
        ShadowLooper.idleMainLooper();
        // The nav icon on the day screen is the way into sleep history.
        day.fragment.binding.navIcon.performClick();
        Intent next = shadowOf(day).getNextStartedActivity();
        assertEquals(SleepHistoryActivity.class.getName(), next.getComponent().getClassName());
        SleepHistoryActivity sleep = Robolectric.buildActivity(SleepHistoryActivity.class, next).setup().get();
        ShadowLooper.idleMainLooper();

        // an unpaid user sees the fixed range of days 6..0
        SimpleDateFormat ymd = new SimpleDateFormat("yyyy-MM-dd");
        // The date switchers show midnight six days ago and midnight today in yyyy-MM-dd form.
        assertEquals(ymd.format(AppStart.midnight(6).getTime()), sleep.binding.startDateSwitcher.getText().toString());
        assertEquals(ymd.format(AppStart.midnight(0).getTime()), sleep.binding.endDateSwitcher.getText().toString());
        List<SleepHistoryBean> rows = rows(sleep);
        assertEquals(7, rows.size());
        // Row index equals the number of days back, so row 1 is yesterday and row 2 is two days
        // ago.
        SleepHistoryBean night = rows.get(1);
        assertEquals(new SimpleDateFormat("MM-dd").format(AppStart.midnight(1).getTime()), night.date);
        assertEquals("01:05", night.bedTime);
        assertEquals("07:30", night.wakeUpTime);
        // 385 minutes is the span from 01:05 to 07:30.
        assertEquals(formatMinutes(sleep, 385), night.sleepDuration);
        // a day without use
        SleepHistoryBean empty = rows.get(2);
        // A day with no use shows "--" in all three columns instead of a time.
        assertEquals("--", empty.bedTime);
        assertEquals("--", empty.wakeUpTime);
        assertEquals("--", empty.sleepDuration);
        // averages over the one night with data; 01:05 is after the default late hour (midnight)
        assertEquals("01:05", sleep.binding.bedTimeView.getText().toString());
        assertEquals("07:30", sleep.binding.wakeTimeView.getText().toString());
        // Averaging a single night gives that night's own length, 385 minutes, shown as 6 hours
        // and 25 minutes with the localized unit strings.
        assertEquals("6" + sleep.getString(R.string.hour) + "25" + sleep.getString(R.string.minute),
                sleep.binding.durationView.getText().toString());
        // The count is the number of late nights out of seven. 01:05 is past midnight, the default
        // late hour, so it counts as one.
        assertEquals("1/7 " + sleep.getString(R.string.days_of_one_week), sleep.binding.countView.getText().toString());
    }

    @Test
    public void nightStartingAtMidnightTakesTheBedtimeFromThePreviousDaysLastUse() {
        // 22:50 to 23:20 three days ago, then nothing until 08:00 two days ago.
        use("com.example.reader", 3, 22, 50, 30);
        use("com.example.chat", 2, 8, 0, 10);
        use("com.example.reader", 2, 12, 0, 30);
        // Builds only the summary for two days ago, without any screen.
        SleepHistoryBean night = UsageUtils.buildDailySummary(AppStart.context(), 2);
        assertEquals("23:20", night.bedTime);
        assertEquals("08:00", night.wakeUpTime);
        // The duration is counted from that day's midnight to 08:00, which is 480 minutes, even
        // though the bedtime shown is 23:20 from the evening before.
        assertEquals(formatMinutes(AppStart.context(), 480), night.sleepDuration);
    }

    @Test
    public void settingsDialogStoresThresholdsAndReloads() {
        use("com.example.reader", 1, 1, 0, 5);
        // A one-minute use at 03:00 falls inside the night.
        use("com.example.chat", 1, 3, 0, 1);
        use("com.example.reader", 1, 7, 30, 10);
        use("com.example.chat", 1, 12, 0, 30);
        // Built without an intent, straight onto the sleep history screen.
        SleepHistoryActivity sleep = Robolectric.buildActivity(SleepHistoryActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // the one-minute use at 03:00 is longer than the default 3 s, so it splits the night
        assertEquals("03:01", rows(sleep).get(1).bedTime);
        // With the 03:00 use counted, the gap runs from 03:01 to 07:30 (269 minutes), which is
        // longer than 01:05 to 03:00 (115 minutes). 03:01 is past midnight, so the night is late.
        assertEquals("1/7 " + sleep.getString(R.string.days_of_one_week), sleep.binding.countView.getText().toString());

        // The info menu item opens the dialog for the late hour and the minimum use length.
        shadowOf(sleep).clickMenuItem(R.id.action_info);
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        ((EditText) dialog.findViewById(R.id.late_sleep_input)).setText("2");
        ((EditText) dialog.findViewById(R.id.min_sleep_input)).setText("120");
        // The positive button stores both inputs and reloads the rows.
        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();

        // uses under 120 s no longer count; 01:05 is before the late hour 02:00
        assertEquals("01:05", rows(sleep).get(1).bedTime);
        assertEquals("07:30", rows(sleep).get(1).wakeUpTime);
        // With the late hour at 2, a bedtime of 01:05 no longer counts as late, so the count drops
        // to 0/7.
        assertEquals("0/7 " + sleep.getString(R.string.days_of_one_week), sleep.binding.countView.getText().toString());
    }
}
