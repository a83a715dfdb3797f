/*
 * Drives the week screens under Robolectric from fixed app uses fed in setUp, and checks the
 * per-day figures each page computes and the screens its rows and cards open. setUp runs RxJava on
 * the calling thread and sends RxJava errors that no subscriber took into a list, and tearDown
 * requires that list to be empty, so a crash that would end the app on a device fails the test.
 * Most tests reach the week screen through openWeekFromCard, which clicks a main-screen card and
 * builds the activity from the intent that click started. Day arrays are read oldest day first, so
 * index 6 is today, index 5 yesterday and index 3 three days ago.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.usage.UsageEvents;
import android.content.DialogInterface;
import android.content.Intent;
import android.app.Dialog;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;
import com.prolificinteractive.materialcalendarview.CalendarDay;
import com.w.appusage.R;
import com.w.appusage.ui.main.WeekDetailAppTimesActivity;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentPagerAdapter;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewpager.widget.ViewPager;
import app.traffic.UsageChartItem;
import app.usage.chart.DayAppFragment;
import app.usage.chart.DayInfoData;
import app.usage.chart.UnlockHourlyFragment;
import app.usage.chart.WeekAppFragment;
import app.usage.chart.WeekDataFragment;
import com.github.mikephil.charting.charts.BarChart;
import com.github.mikephil.charting.data.BarEntry;
import io.reactivex.plugins.RxJavaPlugins;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.ui.main.WeekDataActivity;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The main screen's week cards open the week screen; a bar of its time page opens that app's week. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class WeekDataTest {
    /**
     * Neither package is installed, so the rows show these strings as they are.
     */
    private static final String READER = "com.example.reader";
    private static final String PLAYER = "com.example.player";
    /** Errors that RxJava could hand to no subscriber (an onNext that threw with no onError): on a device the app dies. */
    private final List<Throwable> rxErrors = new ArrayList<>();

    @Before
    public void setUp() {
        AppStart.runRxInline();
        // Registered before any screen starts, so every undelivered RxJava error raised during the
        // test lands in rxErrors.
        RxJavaPlugins.setErrorHandler(rxErrors::add);
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        // Clears usage stored by earlier tests before the uses below are fed, so each test sees
        // only these four sessions.
        AppStart.forgetStoredUsage();
        // not installed: the rows fall back to the package names
        // yesterday: the reader twice (30 + 10 min); three days ago: the reader 5 min, the player 20 min
        AppStart.use(READER, AppStart.daysAgoAt(1, 9, 0), AppStart.daysAgoAt(1, 9, 30));
        AppStart.use(READER, AppStart.daysAgoAt(1, 10, 0), AppStart.daysAgoAt(1, 10, 10));
        AppStart.use(READER, AppStart.daysAgoAt(3, 20, 0), AppStart.daysAgoAt(3, 20, 5));
        // Daily totals: three days ago 5 + 20 = 25 min (1500 s), yesterday 30 + 10 = 40 min (2400
        // s). Over the week the reader has 45 min and the player 20.
        AppStart.use(PLAYER, AppStart.daysAgoAt(3, 8, 0), AppStart.daysAgoAt(3, 8, 20));
    }

    @After
    public void tearDown() {
        // dayIndex is static and outlives the test, so it is put back to 0 for the next one.
        MainActivity.dayIndex = 0;
        // The handler is cleared before the check, so a failing assertion here does not leave the
        // collecting handler installed for later tests.
        RxJavaPlugins.setErrorHandler(null);
        assertEquals(List.of(), rxErrors);
    }

    /** Starts the program, clicks the given card of the main screen and opens the week screen it asks for. */
    private WeekDataActivity openWeekFromCard(int type) {
        MainActivity main = AppStart.startMain().get();
        // Takes the activity the main screen starts on its own, so the next read returns what the
        // card click started.
        shadowOf(main).getNextStartedActivity();
        // Type 1 selects the first card; any other value selects the header card.
        View card = type == 1 ? main.binding.firstCardLl : main.binding.headerLl;
        card.performClick();
        Intent intent = shadowOf(main).getNextStartedActivity();
        assertEquals(WeekDataActivity.class.getName(), intent.getComponent().getClassName());
        // The card passes its type in the "type" extra. In the tests, type 1 opens page 1 and type
        // 0 opens page 0.
        assertEquals(type, intent.getIntExtra("type", -1));
        WeekDataActivity week = Robolectric.buildActivity(WeekDataActivity.class, intent).setup().get();
        // Runs the work the new activity posted while loading, so its pages hold data when the
        // method returns.
        ShadowLooper.idleMainLooper();
        return week;
    }

    @Test
    public void countCardOpensTheCountPageWithEachDaysLaunches() {
        WeekDataActivity week = openWeekFromCard(1);

        // Page 1, the launch-count page, is current because the card sent type 1.
        assertEquals(1, week.getBinding().viewPager.getCurrentItem());
        // The title starts with the number of days shown, 7 here.
        assertTrue(week.getBinding().toolbar.getTitle().toString().startsWith("7"));
        DayAppFragment page = (DayAppFragment) week.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof DayAppFragment).findFirst().get();
        List<Integer> launches = new ArrayList<>();
        for (Object day : page.summary.daily) {
            launches.add(((app.usage.chart.DayLauncherInfoData) day).times);
        }
        // oldest day (6 days ago) first, today last; yesterday's two uses of the reader follow each other: one run
        assertEquals(List.of(0, 0, 0, 2, 0, 1, 0), launches);
        // the per-app rows under the chart: one for each app used in the week
        RecyclerView rows = page.binding.recyclerView;
        // The rows exist only after the list is laid out; idling lets the adapter's pending
        // updates run before counting.
        AppStart.layOut(rows);
        ShadowLooper.idleMainLooper();
        // Two rows, the reader and the player, the only apps used in the seven days.
        assertEquals(2, rows.getAdapter().getItemCount());
    }

    /** The bar heights of a week page's chart, oldest day first. */
    private static List<Float> bars(BarChart chart) {
        List<Float> heights = new ArrayList<>();
        // Reads the entries of the chart's first data set in order, one per day; each entry's Y
        // value is its bar height.
        for (Object entry : chart.getData().b(0).getEntries()) {
            heights.add(((BarEntry) entry).getY());
        }
        return heights;
    }

    /** Swipes the week screen to the given page and checks that the toolbar names it. */
    private static void swipeTo(WeekDataActivity week, int position, String title) {
        week.getBinding().viewPager.setCurrentItem(position);
        // Idling lets the page change reach the toolbar before the title is read.
        ShadowLooper.idleMainLooper();
        assertEquals(position, week.getBinding().viewPager.getCurrentItem());
        // With a days string D and a page title T, the toolbar reads "7D T".
        assertEquals("7" + week.getString(R.string.days) + " " + title, week.getBinding().toolbar.getTitle().toString());
    }

    /** The page that the week screen's pager shows. */
    private static Fragment shownPage(WeekDataActivity week) {
        ViewPager pager = week.getBinding().viewPager;
        // Asks the adapter for the item at the current position; callers cast it to the class of
        // the page that sits there.
        return ((FragmentPagerAdapter) pager.getAdapter()).getItem(pager.getCurrentItem());
    }

    @Test
    public void everyPageOpensUnderItsTitleAndShowsEachDaysNotificationsAndUnlocks() {
        // notifications: three days ago the player one, yesterday the reader two
        AppStart.addEvent(PLAYER, AppStart.daysAgoAt(3, 12, 0), UsageEvents.Event.NOTIFICATION_INTERRUPTION);
        AppStart.addEvent(READER, AppStart.daysAgoAt(1, 11, 0), UsageEvents.Event.NOTIFICATION_INTERRUPTION);
        AppStart.addEvent(READER, AppStart.daysAgoAt(1, 12, 0), UsageEvents.Event.NOTIFICATION_INTERRUPTION);
        // unlocks: five days ago at 8, two days ago at 7, 8 and 22
        AppStart.addEvent("android", AppStart.daysAgoAt(5, 8, 30), UsageEvents.Event.KEYGUARD_HIDDEN);
        AppStart.addEvent("android", AppStart.daysAgoAt(2, 7, 0), UsageEvents.Event.KEYGUARD_HIDDEN);
        AppStart.addEvent("android", AppStart.daysAgoAt(2, 8, 15), UsageEvents.Event.KEYGUARD_HIDDEN);
        AppStart.addEvent("android", AppStart.daysAgoAt(2, 22, 0), UsageEvents.Event.KEYGUARD_HIDDEN);
        // The header card (type 0) opens the screen on page 0.
        WeekDataActivity week = openWeekFromCard(0);

        // Goes to page 1 and back to 0, so each title is checked to follow the current page.
        swipeTo(week, 1, week.getString(R.string.open_times_tab));
        swipeTo(week, 0, week.getString(R.string.usage_time));

        swipeTo(week, 2, "解锁");
        UnlockHourlyFragment unlocks = (UnlockHourlyFragment) shownPage(week);
        assertEquals("每日解锁次数", unlocks.binding.titleView.getText().toString());
        // Unlocks per day: one five days ago (index 1) and three two days ago (index 4).
        assertEquals(List.of(0f, 1f, 0f, 0f, 3f, 0f, 0f), bars(unlocks.binding.getWeekChart()));
        // the rows under the chart: one for each hour of the day with unlocks (7, 8 and 22)
        RecyclerView hours = unlocks.binding.recyclerView;
        ShadowLooper.idleMainLooper(); // laid out in the page's window, as shown
        // Three rows, for hours 7, 8 and 22: the 8:30 and 8:15 unlocks fall on different days but
        // share hour 8.
        assertEquals(3, hours.getChildCount());

        swipeTo(week, 3, "通知");
        WeekAppFragment notifications = (WeekAppFragment) shownPage(week);
        assertEquals("每日通知数", notifications.binding.titleView.getText().toString());
        // Notifications per day: the player's one three days ago (index 3) and the reader's two
        // yesterday (index 5).
        assertEquals(List.of(0f, 0f, 0f, 1f, 0f, 2f, 0f), bars(notifications.binding.getWeekChart()));
        // one row for each app that notified
        RecyclerView apps = notifications.binding.recyclerView;
        ShadowLooper.idleMainLooper();
        assertEquals(2, apps.getChildCount());

        // Moving through every page must leave the activity running.
        assertTrue(!week.isFinishing() && !week.isDestroyed());
    }

    @Test
    public void timeCardShowsEachDaysTotalAndABarOpensThatAppsWeek() {
        WeekDataActivity week = openWeekFromCard(0);

        // Type 0 opens the screen on page 0, the usage-time page.
        assertEquals(0, week.getBinding().viewPager.getCurrentItem());
        WeekDataFragment page = (WeekDataFragment) week.getSupportFragmentManager().getFragments().stream()
                .filter(f -> f instanceof WeekDataFragment).findFirst().get();
        List<Double> seconds = new ArrayList<>();
        for (DayInfoData day : page.info.daily) {
            seconds.add(day.time);
        }
        // 1500 s three days ago (5 + 20 min) and 2400 s yesterday (30 + 10 min); the other days
        // had no use.
        assertEquals(List.of(0.0, 0.0, 0.0, 1500.0, 0.0, 2400.0, 0.0), seconds);

        RecyclerView bars = page.binding.recyclerView;
        AppStart.layOut(bars);
        // Row 0 is expected to be the reader's: 45 minutes in the week against the player's 20.
        bars.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent intent = shadowOf(week).getNextStartedActivity();
        assertEquals(AppWeekActivity.class.getName(), intent.getComponent().getClassName());
        // packageName is read from the class, before the app's activity is built.
        assertEquals(READER, AppWeekActivity.packageName);

        AppWeekActivity appWeek = Robolectric.buildActivity(AppWeekActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        // The first item of the app's screen is its chart of daily times.
        UsageChartItem chart = (UsageChartItem) appWeek.dataList.get(0);
        List<Double> readerSeconds = new ArrayList<>();
        for (DayInfoData day : chart.days) {
            readerSeconds.add(day.time);
        }
        // Only the reader's time: 5 min (300 s) three days ago and 40 min (2400 s) yesterday.
        assertEquals(List.of(0.0, 0.0, 0.0, 300.0, 0.0, 2400.0, 0.0), readerSeconds);
    }

    /** The calendar's day cell (the library's package-private DayView) showing day. */
    private static View findDay(View view, CalendarDay day) throws Exception {
        // Matched by simple name, because the class is not visible from this package.
        if (view.getClass().getSimpleName().equals("DayView")) {
            // setAccessible lets the public method be called although its class is not public.
            java.lang.reflect.Method getDate = view.getClass().getMethod("getDate");
            getDate.setAccessible(true);
            // A cell that shows another date returns null, so the search goes on with the next
            // sibling.
            return day.equals(getDate.invoke(view)) ? view : null;
        }
        // Depth-first walk through the children; the first match found is returned.
        if (view instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) view).getChildCount(); i++) {
                View found = findDay(((ViewGroup) view).getChildAt(i), day);
                if (found != null) {
                    return found;
                }
            }
        }
        return null;
    }

    @Test
    public void aRangePickedInTheDatePickerReloadsTheWeekForThoseDays() throws Exception {
        WeekDataActivity week = openWeekFromCard(0);
        // The header card of the week screen opens the date-picker dialog.
        week.getBinding().headerCard.performClick();
        ShadowLooper.idleMainLooper();
        Dialog picker = ShadowDialog.getLatestDialog();
        assertTrue(picker.isShowing());
        // The calendar cells are searched from the root view of the dialog's window.
        View calendar = picker.getWindow().getDecorView();

        // the first tap clears the range shown, the next two pick the new one
        findDay(calendar, CalendarDay.from(AppStart.midnight(2))).performClick();
        // The second tap on the same day sets the start of the new range, two days ago.
        findDay(calendar, CalendarDay.from(AppStart.midnight(2))).performClick();
        // Today ends the range, so it covers three days: two days ago, yesterday and today.
        findDay(calendar, CalendarDay.from(AppStart.midnight(0))).performClick();
        ShadowLooper.idleMainLooper();

        // The tags hold the range ends as days before today: 2 for the start and 0 for today.
        assertEquals("2", week.getBinding().fromTimeText.getTag().toString());
        assertEquals("0", week.getBinding().toTimeText.getTag().toString());
        assertTrue(week.getBinding().toolbar.getTitle().toString().startsWith("3"));
        WeekDataFragment page = (WeekDataFragment) week.getSupportFragmentManager().getFragments().get(0);
        List<Double> seconds = new ArrayList<>();
        for (DayInfoData day : page.info.daily) {
            seconds.add(day.time);
        }
        // Two days ago 0, yesterday 2400 s (40 min), today 0.
        assertEquals(List.of(0.0, 2400.0, 0.0), seconds);
        // Picking the range closes the picker.
        assertTrue(!picker.isShowing());
    }

    @Test
    public void timelineCardOpensTheDayTimelineBehindTheMembersBlock() {
        long now = System.currentTimeMillis();
        // a minute: the tests' clock shows about noon, so the use lies in today
        long unit = 60000L;
        // The player runs from 30 to 10 minutes before now, 20 minutes in all.
        AppStart.use(PLAYER, now - 30 * unit, now - 10 * unit);
        MainActivity main = AppStart.startMain().get();
        shadowOf(main).getNextStartedActivity();
        main.binding.tabModuleLl.performClick();
        // The card starts the timeline for a result, so the intent is read from the for-result
        // queue.
        Intent intent = shadowOf(main).getNextStartedActivityForResult().intent;
        assertEquals(WeekDetailAppTimesActivity.class.getName(), intent.getComponent().getClassName());

        WeekDetailAppTimesActivity times = Robolectric.buildActivity(WeekDetailAppTimesActivity.class, intent).setup().get();
        ShadowLooper.idleMainLooper();
        ViewGroup content = times.findViewById(android.R.id.content);
        // The block is the last child of the content view, so it lies over the timeline.
        TextView block = (TextView) content.getChildAt(content.getChildCount() - 1);
        assertEquals(times.getString(R.string.block_members_only), block.getText().toString());
        // the timeline behind the block: one row, for the app used today
        assertEquals(1, times.fragment.rawSessions.size());
        // One session whose app list holds only the player; the uses fed in setUp lie on earlier
        // days.
        assertEquals(List.of(PLAYER), times.fragment.rawSessions.get(0).appList);
        RecyclerView rows = times.fragment.binding.timeList;
        // Laid out so that row 0 exists as a child.
        AppStart.layOut(rows);
        // the timeline's row shows the app's icon
        assertEquals(1, ((RecyclerView) rows.getChildAt(0).findViewById(R.id.rv_icons)).getChildCount());
        // the help entry's dialog closes on OK
        shadowOf(times).clickMenuItem(R.id.action_info);
        android.app.AlertDialog help = (android.app.AlertDialog) ShadowDialog.getLatestDialog();
        help.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        // Lets the dismissal posted by the click run before the check.
        ShadowLooper.idleMainLooper();
        assertTrue(!help.isShowing());
    }
}
