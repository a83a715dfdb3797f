/*
 * Robolectric tests of the app's first start. MainActivity, launched from the launcher intent,
 * starts SplashActivity2, and the splash shows a consent dialog until the "health_init_privacy"
 * flag in the "data" preferences is true. setUp sends web calls to a local PoemServer, makes Rx
 * work run inline, resets the app's statics as a new process would, and grants usage access.
 * startSplash takes main through setup, pause and stop, then builds the splash from the intent
 * main started. The tests answer the dialog and then restart or resume main to see whether it
 * closes or stays.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.text.Spanned;
import android.text.style.ClickableSpan;
import android.widget.TextView;
import app.compat.ResourceHolder;
import app.usage2.ApiServerOverride;
import app.usage2.UrlConstants;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.standin.PoemServer;
import java.io.IOException;
import java.util.Arrays;
import java.util.Comparator;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The launcher's MainActivity puts the splash on top, which asks for the privacy consent on first start. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class StartTest {
    /**
     * Kept across the test so main can be restarted and resumed after the splash finishes.
     */
    private ActivityController<MainActivity> main;
    private SharedPreferences prefs;

    @Before
    public void setUp() throws IOException {
        serveLocally();
        AppStart.runRxInline();
        freshProcess();
        AppStart.grantUsageAccess();
        prefs = AppStart.context().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /** The screen's web calls (version check, poem) go to a stand-in on this machine. */
    static void serveLocally() throws IOException {
        // The property is set only once per JVM, so later tests reuse the server that the first
        // one started.
        if (System.getProperty(ApiServerOverride.PROPERTY) == null) {
            // The string returned by start() becomes the property value that ApiServerOverride
            // reads.
            System.setProperty(ApiServerOverride.PROPERTY, new PoemServer().start());
        }
    }

    /**
     * The app's own statics outlive a test in Robolectric's class loader, where a device starts a new
     * process: the preferences holder, the stored events, the day cache and the shown day start afresh.
     */
    static void freshProcess() {
        // Clearing the holder makes the next access create a new one with fresh preferences.
        ResourceHolder.instance = null;
        AppStart.forgetStoredUsage();
        // Resets the static day shown on the main screen back to its first value.
        MainActivity.dayIndex = 0;
    }

    /** The launcher's start up to the splash, with the main screen behind it as the splash covers it. */
    private SplashActivity2 startSplash() {
        main = Robolectric.buildActivity(MainActivity.class, AppStart.launcherIntent()).setup();
        Intent next = shadowOf(main.get()).getNextStartedActivity();
        assertEquals(SplashActivity2.class.getName(), next.getComponent().getClassName());
        // Pausing and stopping main copies the splash covering it, so the later restart and resume
        // follow a valid lifecycle order.
        main.pause().stop();
        return Robolectric.buildActivity(SplashActivity2.class, next).setup().get();
    }

    @Test
    public void firstStartAsksForConsentAndAgreeingStoresIt() {
        SplashActivity2 splash = startSplash();
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(dialog.isShowing());
        // Until an answer is given, the consent flag is absent and reads as false.
        assertFalse(prefs.getBoolean("health_init_privacy", false));

        // The text names both documents; each 《》 opens its page in the web screen.
        TextView text = dialog.findViewById(R.id.dialog_text);
        Spanned shown = (Spanned) text.getText();
        ClickableSpan[] links = shown.getSpans(0, shown.length(), ClickableSpan.class);
        // getSpans does not promise any order, so sorting by start position puts the agreement
        // link first and the privacy link second.
        Arrays.sort(links, Comparator.comparingInt(shown::getSpanStart));
        assertEquals(2, links.length);
        assertEquals("《用户协议》", shown.subSequence(shown.getSpanStart(links[0]), shown.getSpanEnd(links[0])).toString());
        assertEquals("《隐私政策》", shown.subSequence(shown.getSpanStart(links[1]), shown.getSpanEnd(links[1])).toString());
        // Each span click starts WebActivity with its own URL in EXTRA_URL.
        links[0].onClick(text);
        Intent agreement = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), agreement.getComponent().getClassName());
        assertEquals(UrlConstants.USER_AGREEMENT_URL, agreement.getStringExtra(WebActivity.EXTRA_URL));
        links[1].onClick(text);
        Intent privacy = shadowOf(splash).getNextStartedActivity();
        assertEquals(WebActivity.class.getName(), privacy.getComponent().getClassName());
        assertEquals(UrlConstants.PRIVACY_URL, privacy.getStringExtra(WebActivity.EXTRA_URL));

        dialog.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // Agreeing stores the flag and finishes the splash.
        assertTrue(prefs.getBoolean("health_init_privacy", false));
        assertTrue(splash.isFinishing());
        // Back on main, with consent stored, it stays open.
        main.restart().resume();
        assertFalse(main.get().isFinishing());
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity2 splash = startSplash();
        ((AlertDialog) ShadowDialog.getLatestDialog()).getButton(AlertDialog.BUTTON_NEGATIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertTrue(splash.isFinishing());
        // After a refusal, main finishes as soon as it restarts, which closes the app, and no
        // consent is stored.
        main.restart();
        assertTrue(main.get().isFinishing());
        assertFalse(prefs.getBoolean("health_init_privacy", false));
    }

    @Test
    public void withConsentTheSplashShowsNoAdAndFinishesAfterASecond() {
        // Consent is stored beforehand, so no dialog appears.
        AppStart.agreeToPrivacy();
        // Wall-clock time, so the splash's one-second wait must really pass while the test runs.
        long start = System.currentTimeMillis();
        SplashActivity2 splash = startSplash();
        ShadowLooper.idleMainLooper();
        assertNull(ShadowDialog.getLatestDialog());
        // adType is not -1 for an unpaid user.
        assertNotEquals("an unpaid user gets the ad's turn", -1, splash.adType);
        assertTrue(splash.isFinishing());
        assertTrue(System.currentTimeMillis() - start >= 1000);
    }
}
