/*
 * Places each home-screen widget through Robolectric's widget manager, then applies its
 * RemoteViews to a real view to check what it shows and what its taps send. Usage is fed before
 * the main screen starts. Each test first resets the process-wide update timestamps and the
 * receiver flag, so one test's update does not hold back the next test's. The poem widget is
 * pointed at local HTTP servers through a system property, which is restored afterwards.
 * clickIntent turns a tap into the activity start or broadcast it produced.
 */
package com.w.appusage.ui.launcher;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.appwidget.AppWidgetManager;
import android.content.Intent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RemoteViews;
import android.widget.TextView;
import app.compat.ResourceHolder;
import app.usage2.ApiServerOverride;
import app.usage2.DurationFormatter;
import app.widget.MarkChartRenderer;
import app.widget.SystemDialogReceiver;
import com.google.gson.JsonObject;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.standin.PoemServer;
import com.w.appusage.standin.StandInServer;
import com.w.appusage.ui.service.BlackHoleActivity;
import java.io.IOException;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.ShadowLegacyCanvas;
import org.robolectric.shadows.ShadowLooper;

/** The home-screen widgets fill their views from the fed usage, the poem service and the lock buttons. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class MarkWidgetsTest {

    private static final long MINUTE = 60_000L;

    private Application app;

    @Before
    public void startProgram() {
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        app = (Application) AppStart.context();
        // the widgets' 40 s throttles are process-wide
        MarkProvider.lastUpdateTime = 0;
        MarkChartProvider.lastUpdate = 0;
        // Process-wide as well, so it is reset together with the timestamps.
        SystemDialogReceiver.initialized = false;
        AppStart.forgetStoredUsage();
    }

    @Test
    public void usageWidgetShowsTotalTimeAndAppCountAndASecondRefreshWithin40sKeepsIt() {
        long now = System.currentTimeMillis();
        AppStart.installApp("com.example.reader", "Reader");
        AppStart.installApp("com.example.game", "Game");
        // The reader runs 5 minutes (300 s); the game runs 30 s and then 10 s. That makes 340 s in
        // all from two apps.
        AppStart.use("com.example.reader", now - 6 * MINUTE, now - MINUTE);
        AppStart.use("com.example.game", now - 50_000, now - 20_000);
        AppStart.use("com.example.game", now - 15_000, now - 5_000);
        AppStart.startMain();

        MarkProvider provider = (MarkProvider) addWidget(MarkProvider.class, R.layout.mark);
        // Kept so it can be compared by identity after the refresh.
        RemoteViews first = provider.views;
        // Applying the RemoteViews to a parent inflates the layout the widget would show.
        View shown = first.apply(app, new FrameLayout(app));
        assertEquals(DurationFormatter.format(app, 340L), text(shown, 2131296342));
        assertEquals("APP：2", text(shown, 2131296351));
        // This view's text starts with a string resource followed by a full-width colon.
        assertTrue(text(shown, 2131296655).startsWith(app.getString(2131820791) + "："));

        // The tap on this view is a broadcast to MarkProvider, which is handed to onReceive by
        // hand below.
        Intent click = clickIntent(first, shown, 2131296898);
        assertEquals(MarkProvider.class.getName(), click.getComponent().getClassName());
        provider.onReceive(app, click);
        ShadowLooper.idleMainLooper();
        // The same object: the second refresh came within the 40 s throttle, so the views were not
        // rebuilt.
        assertSame(first, provider.views);

        // unlocking the phone updates the placed widgets
        app.sendBroadcast(new Intent(Intent.ACTION_USER_PRESENT));
        ShadowLooper.idleMainLooper();
        // Any update broadcast aimed at MarkProvider counts.
        boolean updated = false;
        for (Intent sent : shadowOf(app).getBroadcastIntents()) {
            updated |= AppWidgetManager.ACTION_APPWIDGET_UPDATE.equals(sent.getAction())
                    && sent.getComponent() != null && MarkProvider.class.getName().equals(sent.getComponent().getClassName());
        }
        assertTrue(updated);
    }

    @Test
    @GraphicsMode(GraphicsMode.Mode.LEGACY)
    public void chartWidgetDrawsTheTopThreeAppsAndOneBarForTheOthers() {
        long now = System.currentTimeMillis();
        for (int i = 0; i < 6; i++) {
            String pkg = "com.example.app" + i;
            AppStart.installApp(pkg, "App" + i);
            // App i runs (i+1)*20 s, starting (i+1)*3 min ago: app0 20 s up to app5 120 s. Each
            // run ends before the next app starts, so no runs overlap.
            long start = now - (i + 1) * 3 * MINUTE;
            AppStart.use(pkg, start, start + (i + 1) * 20_000);
        }
        AppStart.startMain();

        addWidget(MarkChartProvider.class, R.layout.mark_chart);
        // The renderer's canvas holds the draw calls of the widget's chart.
        MarkChartRenderer renderer = (MarkChartRenderer) MarkChartRenderer.instance.getValue();
        // The LEGACY graphics mode set on this test gives the canvas a shadow that records its
        // draws.
        ShadowLegacyCanvas canvas = Shadow.extract(renderer.canvas);
        // Four bars: app5, app4 and app3 on their own, and one bar for app0 to app2 together.
        assertEquals(4, canvas.getRoundRectPaintHistoryCount());
        // name and time under each bar: the fourth name is "other"
        String other = app.getString(R.string.chart_other_app);
        // Names and times alternate bar by bar, so text event 6 is the fourth bar's name. A
        // cut-off name ends in "..", which is removed before the prefix check.
        String lastName = canvas.getDrawnTextEvent(6).text.replace("..", "");
        assertTrue(lastName, !lastName.isEmpty() && other.startsWith(lastName));
        for (int bar = 0; bar < 3; bar++) {
            // Events 0, 2 and 4 are the names of the first three bars, all labelled "App" plus a
            // number.
            assertTrue(canvas.getDrawnTextEvent(bar * 2).text.startsWith("A"));
        }
    }

    @Test
    public void lockWidgetButtonsOpenTheBlackHoleWithTheirDuration() {
        // With lock type 1 stored, the widget is expected to show its extra options.
        ResourceHolder.getInstance().putPrefInt(1, "launcher_theme_lock_type");
        AppStart.startMain();
        MarkLockProvider provider = (MarkLockProvider) addWidget(MarkLockProvider.class, R.layout.mark_lock);
        View shown = provider.remoteViews.apply(app, new FrameLayout(app));
        assertEquals(View.VISIBLE, shown.findViewById(R.id.mark_lock_more_options).getVisibility());

        // The order sets the expected type_lock: option_5 is third, so it must send 2.
        int[] buttons = {R.id.mark_lock_option_1, R.id.mark_lock_option_2, R.id.mark_lock_option_5,
                R.id.mark_lock_option_3, R.id.mark_lock_option_4};
        for (int typeLock = 0; typeLock < buttons.length; typeLock++) {
            Intent open = clickIntent(provider.remoteViews, shown, buttons[typeLock]);
            assertEquals(BlackHoleActivity.class.getName(), open.getComponent().getClassName());
            assertEquals(typeLock, open.getIntExtra("type_lock", -1));
        }
        Intent edit = clickIntent(provider.remoteViews, shown, R.id.mark_lock_longer_2);
        assertEquals(BlackHoleActivity.class.getName(), edit.getComponent().getClassName());
        // The edit button opens the black hole with no duration extra.
        assertFalse(edit.hasExtra("type_lock"));
    }

    @Test
    public void aFetchedPoemIsShownAndKeptAndAnEmptyOneShowsTheKeptOne() throws IOException {
        PoemServer poems = new PoemServer();
        EmptyPoemServer empty = new EmptyPoemServer();
        // Saved so that the finally block can restore the property as it was.
        String before = System.getProperty(ApiServerOverride.PROPERTY);
        // start() returns the address that the override property takes.
        System.setProperty(ApiServerOverride.PROPERTY, poems.start());
        try {
            AppStart.startMain();
            MarkPoetryProvider provider = (MarkPoetryProvider) addWidget(MarkPoetryProvider.class, R.layout.mark_poetry);
            View shown = provider.views.apply(app, new FrameLayout(app));
            String poem = text(shown, 2131296342);
            assertTrue(poem, poems.poems().contains(poem));
            assertEquals(poem, ResourceHolder.getInstance().getPrefString("MARK_POETRY"));

            // From here on, fetches go to the server that answers with an empty poem.
            System.setProperty(ApiServerOverride.PROPERTY, empty.start());
            Intent refresh = clickIntent(provider.views, shown, 2131296898);
            assertEquals(MarkPoetryProvider.class.getName(), refresh.getComponent().getClassName());
            provider.onReceive(app, refresh);
            ShadowLooper.idleMainLooper();
            // The empty answer leaves both the shown poem and the stored one unchanged.
            assertEquals(poem, text(provider.views.apply(app, new FrameLayout(app)), 2131296342));
            assertEquals(poem, ResourceHolder.getInstance().getPrefString("MARK_POETRY"));
        } finally {
            poems.stop();
            empty.stop();
            // A property that was unset before is cleared, because System.setProperty rejects a
            // null value.
            if (before == null) {
                System.clearProperty(ApiServerOverride.PROPERTY);
            } else {
                System.setProperty(ApiServerOverride.PROPERTY, before);
            }
        }
    }

    // ---------------------------------------------------------------- helpers

    /** A poem service whose poem is empty. */
    private static final class EmptyPoemServer extends StandInServer {
        EmptyPoemServer() {
            // Answers GET /rensheng.json with status 200 and an object whose content field is an
            // empty string.
            route("GET", "/rensheng.json", exchange -> {
                JsonObject gushi = new JsonObject();
                gushi.addProperty("content", "");
                sendJson(exchange, 200, gushi);
            });
        }
    }

    /** The widget placed on the home screen: the host calls the provider's onUpdate. */
    private android.appwidget.AppWidgetProvider addWidget(Class<? extends android.appwidget.AppWidgetProvider> type, int layout) {
        AppWidgetManager widgets = AppWidgetManager.getInstance(app);
        int id = shadowOf(widgets).createWidget(type, layout);
        // Runs the work the widget update posted before the provider instance is returned.
        ShadowLooper.idleMainLooper();
        return shadowOf(widgets).getAppWidgetProviderFor(id);
    }

    /** What a tap on the view sends (the PendingIntent the RemoteViews put on it). */
    private Intent clickIntent(RemoteViews views, View shown, int viewId) {
        // Takes every activity started so far, so the next one read can only come from this tap.
        while (shadowOf(app).getNextStartedActivity() != null) {
            // the splash the main screen started
        }
        shown.findViewById(viewId).performClick();
        ShadowLooper.idleMainLooper();
        Intent started = shadowOf(app).getNextStartedActivity();
        // A tap that started an activity returns that intent; otherwise the tap's broadcast is
        // taken to be the last one sent.
        if (started != null) {
            return started;
        }
        return shadowOf(app).getBroadcastIntents().get(shadowOf(app).getBroadcastIntents().size() - 1);
    }

    private static String text(View root, int id) {
        return ((TextView) root.findViewById(id)).getText().toString();
    }
}
