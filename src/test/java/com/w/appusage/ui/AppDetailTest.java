/*
 * Checks that the first row of the main list for yesterday starts the detail screen with that
 * app's package and date. The detail must then build 24 hourly minute totals from the recorded
 * usage, or end with a placeholder row when the app is not installed. Setup prepares inline Rx,
 * usage access and consent and clears stored usage; teardown resets the main screen's static day
 * index.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import androidx.recyclerview.widget.RecyclerView;
import app.traffic.AppDetailHeader;
import app.traffic.InfoItem;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowLooper;

/** A row of the main list opens the app's detail for the day shown. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class AppDetailTest {
    private static final String PKG = "com.example.reader";

    @Before
    public void setUp() {
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        AppStart.forgetStoredUsage();
    }

    @After
    public void tearDown() {
        // dayIndex is static, so without this reset a later test's main screen would open on
        // yesterday.
        MainActivity.dayIndex = 0;
    }

    /** Starts the program, steps the main screen back to yesterday and clicks the first row of its list. */
    private AppDetailActivity openFirstRowOfYesterday() {
        MainActivity main = AppStart.startMain().get();
        // Drops the activity the main screen starts at launch, so the next getNextStartedActivity
        // returns the detail intent.
        shadowOf(main).getNextStartedActivity();
        // The right date arrow steps one day back: dayIndex goes from 0 to 1.
        main.binding.dateRightIv.performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(1, MainActivity.dayIndex);
        RecyclerView list = main.binding.appListRv;
        // The list must be laid out before the view holder at position 0 exists.
        AppStart.layOut(list);
        list.findViewHolderForAdapterPosition(0).itemView.performClick();
        Intent detail = shadowOf(main).getNextStartedActivity();
        assertEquals(AppDetailActivity.class.getName(), detail.getComponent().getClassName());
        assertEquals(PKG, detail.getStringExtra("packageName"));
        // The time extra is the day shown, as yyyy-MM-dd of midnight one day ago.
        assertEquals(new SimpleDateFormat("yyyy-MM-dd").format(new Date(AppStart.daysAgoAt(1, 0, 0))), detail.getStringExtra("time"));
        AppDetailActivity activity = Robolectric.buildActivity(AppDetailActivity.class, detail).setup().get();
        ShadowLooper.idleMainLooper();
        return activity;
    }

    @Test
    public void mainListRowOpensDetailWithHourlyMinutesOfTheEvents() {
        AppStart.installApp(PKG, "Reader");
        // 10:40 to 12:15 yesterday: 20 minutes in hour 10, 60 in hour 11 and 15 in hour 12, 95 in
        // all.
        AppStart.use(PKG, AppStart.daysAgoAt(1, 10, 40), AppStart.daysAgoAt(1, 12, 15));
        AppDetailActivity activity = openFirstRowOfYesterday();

        AppDetailHeader header = (AppDetailHeader) activity.dataList.get(0);
        ArrayList<Float> minutes = header.values;
        assertEquals(24, minutes.size());
        assertEquals(20f, minutes.get(10), 0f);
        assertEquals(60f, minutes.get(11), 0f);
        assertEquals(15f, minutes.get(12), 0f);
        float total = 0;
        for (Float m : minutes) {
            total += m;
        }
        assertEquals(95f, total, 0f);
        // The adapter may hold rows besides dataList, so only a lower bound is checked.
        assertTrue(activity.binding.appInfoList.getAdapter().getItemCount() >= activity.dataList.size());
    }

    @Test
    public void detailOfAnAppNotInstalledShowsThePlaceholderRow() {
        // Usage is recorded without installApp, so the package has no installed app behind it.
        AppStart.use(PKG, AppStart.daysAgoAt(1, 9, 0), AppStart.daysAgoAt(1, 9, 30));
        AppDetailActivity activity = openFirstRowOfYesterday();

        InfoItem last = (InfoItem) activity.dataList.get(activity.dataList.size() - 1);
        // The last row must be the placeholder titled app_signature.
        assertEquals(activity.getString(com.w.appusage.R.string.app_signature), last.title);
    }
}
