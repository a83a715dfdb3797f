/*
 * Checks the weekly report reached from the main screen's tip, using usage fed into this week and
 * last week so that the totals and the change between them can be predicted. Weeks run Monday to
 * Sunday. daysSinceMonday turns today's place in the week into the day offsets passed to
 * AppStart.midnight. The other tests open the week chooser, whose last item leads to the paid
 * prompt, and the share menu item, which writes a JPEG and offers it through a chooser.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.usage.UsageEvents;
import android.content.Intent;
import android.net.Uri;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import java.io.File;
import java.text.SimpleDateFormat;
import java.util.Calendar;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** This week Monday..Sunday against last week, the older weeks behind the paywall, the JPEG share. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class WeeklyReportTest {
    private static final long MINUTE = 60_000L;

    @Before
    public void setUp() throws InterruptedException {
        // Usage stored by earlier tests is cleared before anything is fed.
        AppStart.forgetStoredUsage();
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
    }

    /** Days from this week's Monday back to today (0 on a Monday). */
    private static int daysSinceMonday() {
        // DAY_OF_WEEK runs from SUNDAY (1) to SATURDAY (7), with MONDAY as 2.
        int day = Calendar.getInstance().get(Calendar.DAY_OF_WEEK);
        // Wednesday (4) gives 4 - 2 = 2. Sunday ends the week, so it gives 6 rather than -1.
        return day == Calendar.SUNDAY ? 6 : day - Calendar.MONDAY;
    }

    private static WeeklyNewspaperActivity openFromMainScreen() {
        MainActivity main = AppStart.startMain().get();
        // Tapping the tip starts the report screen.
        main.binding.tipCloseTv.performClick();
        ShadowLooper.idleMainLooper();
        Intent next = shadowOf(main).getNextStartedActivity();
        assertEquals(WeeklyNewspaperActivity.class.getName(), next.getComponent().getClassName());
        WeeklyNewspaperActivity weekly = Robolectric.buildActivity(WeeklyNewspaperActivity.class, next).setup().get();
        // Lets the report's loading finish before the lists are read.
        ShadowLooper.idleMainLooper();
        return weekly;
    }

    @Test
    public void mainScreenTipShowsThisWeekAndTheChangeAgainstLastWeek() {
        int sinceMonday = daysSinceMonday();
        // This week's use fits in the week so far (the tests' clock shows about noon): 20 minutes (yesterday, or on a
        // Monday the last 20 minutes) against 10 minutes last Sunday.
        long unit = 10 * MINUTE;
        // On any other day, the use starts yesterday at noon. On a Monday it starts 21 minutes ago
        // and ends one minute before now, so it stays in today.
        long start = sinceMonday > 0 ? AppStart.midnight(1).getTimeInMillis() + 12 * 60 * MINUTE
                : System.currentTimeMillis() - unit / 10 - 2 * unit;
        AppStart.use("com.example.reader", start, start + 2 * unit);
        // The notification and the unlock fall 1 ms and 2 ms into the use, so each ranking gets
        // one entry.
        AppStart.addEvent("com.example.reader", start + 1, UsageEvents.Event.NOTIFICATION_INTERRUPTION);
        AppStart.addEvent("android", start + 2, UsageEvents.Event.KEYGUARD_HIDDEN);
        // sinceMonday + 1 days back is the Sunday before this week's Monday; the chat app gets 10
        // minutes there at noon.
        long lastSunday = AppStart.midnight(sinceMonday + 1).getTimeInMillis() + 12 * 60 * MINUTE;
        AppStart.use("com.example.chat", lastSunday, lastSunday + unit);

        WeeklyNewspaperActivity weekly = openFromMainScreen();
        // one row on screen in each ranking: time, launches, notifications, unlocks per hour
        assertEquals(1, weekly.binding.usageList.getChildCount());
        assertEquals(1, weekly.binding.launchList.getChildCount());
        assertEquals(1, weekly.binding.notifyList.getChildCount());
        assertEquals(1, weekly.binding.unlockList.getChildCount());

        SimpleDateFormat format = new SimpleDateFormat("MM.dd");
        Calendar sunday = AppStart.midnight(sinceMonday);
        // Monday plus 6 days is this week's Sunday; both dates are shown as MM.dd, joined by a
        // dash.
        sunday.add(Calendar.DAY_OF_MONTH, 6);
        assertEquals(format.format(AppStart.midnight(sinceMonday).getTime()) + "-" + format.format(sunday.getTime()),
                weekly.binding.titleTime.getText().toString());
        // 10 minutes last week against 20 this week: (20 - 10) / 10 = 100%.
        assertEquals("上周10分 上升100%", weekly.binding.totalChangeText.getText().toString());
    }

    @Test
    public void olderWeeksLeadAnUnpaidUserToThePaywall() {
        WeeklyNewspaperActivity weekly = openFromMainScreen();
        String range = weekly.binding.titleTime.getText().toString();
        weekly.binding.titleTime.performClick();
        AlertDialog weeks = ShadowAlertDialog.getLatestAlertDialog();
        // Three entries: this week's range first and "More" last.
        assertEquals(3, weeks.getListView().getCount());
        assertEquals(range, weeks.getListView().getItemAtPosition(0));
        assertEquals("More", weeks.getListView().getItemAtPosition(2));

        shadowOf(weeks).clickOnItem(2);
        // Choosing "More" without paying shows the upgrade prompt, a dialog other than the week
        // list, and leaves the shown range unchanged.
        assertTrue(AppStart.assertUpgradePrompt() != weeks);
        assertEquals(range, weekly.binding.titleTime.getText().toString());
    }

    @Test
    public void shareWritesTheReportAsJpegAndOffersIt() {
        // Built directly, without the main screen's intent.
        WeeklyNewspaperActivity weekly = Robolectric.buildActivity(WeeklyNewspaperActivity.class).setup().get();
        ShadowLooper.idleMainLooper();
        // The action_info menu item is the one that shares the report.
        shadowOf(weekly).clickMenuItem(R.id.action_info);
        ShadowLooper.idleMainLooper();

        File jpeg = new File(weekly.getExternalCacheDir(), "AppUsage/share/appUsageWeekly.jpg");
        // A non-empty file shows that the JPEG was written.
        assertTrue(jpeg.length() > 0);
        // The chooser is started through the application, so it is read from the application's
        // shadow.
        Intent chooser = shadowOf(weekly.getApplication()).getNextStartedActivity();
        assertEquals(Intent.ACTION_CHOOSER, chooser.getAction());
        Intent send = chooser.getParcelableExtra(Intent.EXTRA_INTENT);
        assertEquals(Intent.ACTION_SEND, send.getAction());
        Uri stream = send.getParcelableExtra(Intent.EXTRA_STREAM);
        // The image is sent as a content URI under the app's provider authority.
        assertEquals("com.w.appusage.provider", stream.getAuthority());
    }
}
