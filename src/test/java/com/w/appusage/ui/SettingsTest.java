/*
 * Robolectric tests that reach the settings screen through the main screen's menu. They check that
 * each row stores its preference and changes the screens that read it. Excluding system apps and
 * the day start need a paid account; the choice rows, font, theme alpha, main picture and web
 * pages do not. Each test runs against a local account server set as the API override property.
 * startMain feeds fresh events, openSettings records the intent that leaveSettings answers, and
 * signInPaid raises the account's level on the server before logging in.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.NumberPicker;
import android.widget.SeekBar;
import androidx.recyclerview.widget.RecyclerView;
import app.ui.list.MainUseInfoData;
import app.usage2.ApiServerOverride;
import app.usage2.AppStoreHolder;
import app.usage2.AuthRepository;
import app.usage2.DurationFormatter;
import app.usage2.UrlConstants;
import com.google.android.material.textfield.TextInputLayout;
import com.w.appusage.App;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.standin.AccountServer;
import com.w.utils.view.TextRatingBar;
import java.util.ArrayList;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/**
 * The settings screen as the user reaches it (launcher, main screen, "more" popup,
 * settings item), its rows, and where their settings take effect.
 */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class SettingsTest {
    private static final String READER = "com.example.reader";
    private static final String SYSTEM_APP = "com.example.systemclock";

    /**
     * Set when JUnit makes the instance for each test, so every event time in a test shares one
     * reference.
     */
    private final long now = System.currentTimeMillis();
    /**
     * Kept so a test can check, after an orientation change, that the controller now holds a
     * recreated activity.
     */
    private ActivityController<MainActivity> mainController;
    /**
     * The intent that opened the settings; it is reused to rebuild SettingActivity and to deliver
     * its result to the main screen.
     */
    private Intent settingsIntent;
    private AccountServer server;
    /**
     * The property's value before the test, put back afterwards.
     */
    private String previousBaseUrl;

    /** The app's web service is the sign-in stand-in on this machine (the poem and version calls get its 404). */
    @Before
    public void startServer() throws java.io.IOException {
        server = new AccountServer();
        previousBaseUrl = System.getProperty(ApiServerOverride.PROPERTY);
        // server.start returns the base URL that the override property points the app's calls at.
        System.setProperty(ApiServerOverride.PROPERTY, server.start());
    }

    @After
    public void signOutAndStopServer() {
        // Signs out so no paid account carries into the next test; idling lets the change be
        // delivered.
        AppStoreHolder.appStore.updateUser(null);
        ShadowLooper.idleMainLooper();
        server.stop();
        System.setProperty(ApiServerOverride.PROPERTY, previousBaseUrl);
        DurationFormatter.resetLauncherApps();
    }

    /**
     * The usage database and the day caches are kept by static holders that outlive a test (the
     * test runner makes a new application per test in the same process): this test's days are
     * read again from the events it feeds.
     */
    private MainActivity startMain() {
        AppStart.forgetStoredUsage();
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
        AppStart.installApp(READER, "Reader");
        // Ten minutes of use ending ten minutes ago, so Reader is in today's list in every test.
        AppStart.use(READER, now - 20 * 60000L, now - 10 * 60000L);
        mainController = AppStart.startMain();
        MainActivity main = mainController.get();
        shadowOf(main).getNextStartedActivity(); // the splash
        return main;
    }

    /** The main screen's "more" popup, opened as the user does, and a click on its settings item. */
    private SettingActivity openSettings(MainActivity main) {
        AppStart.clickMainMenu(main, R.id.menu_setting);
        // The splash intent was taken in startMain, so the next started activity is the settings
        // screen.
        settingsIntent = shadowOf(main).getNextStartedActivity();
        assertEquals(SettingActivity.class.getName(), settingsIntent.getComponent().getClassName());
        // setup takes the activity through create, start and resume.
        return Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
    }

    /** Back from the settings: the result goes to the main screen as Android delivers it. */
    private void leaveSettings(SettingActivity settings, MainActivity main) {
        settings.onBackPressed();
        // Delivers the result code that the back press set, which is what makes the main screen
        // reload or restart.
        shadowOf(main).receiveResult(settingsIntent, shadowOf(settings).getResultCode(), null);
        ShadowLooper.idleMainLooper();
    }

    private List<String> shownPackages(MainActivity main) {
        List<String> shown = new ArrayList<>();
        // Reads the list's backing value rather than its views, so the check does not depend on
        // layout.
        for (Object item : (ArrayList<?>) main.items.getValue()) {
            shown.add(((MainUseInfoData) item).packageName);
        }
        return shown;
    }

    private static SharedPreferences prefs() {
        // The same preference file that the settings write to.
        return AppStart.context().getSharedPreferences("data", Context.MODE_PRIVATE);
    }

    /** The day-start row: its number picker set to {@code hour}, then its OK button. */
    private static void pickDayStart(SettingActivity settings, int hour) {
        settings.binding.dayStartItem.performClick();
        // The dialog's view is a LinearLayout whose first child is the picker. Its values run one
        // above the hour, so hour 4 is set as value 5.
        AlertDialog picker = (AlertDialog) ShadowDialog.getLatestDialog();
        ((NumberPicker) ((LinearLayout) shadowOf(picker).getView()).getChildAt(0)).setValue(hour + 1);
        picker.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** Signs in from the settings' account row with an account of the sign-in stand-in that it made paid. */
    private void signInPaid(SettingActivity settings) {
        String mail = "paid@example.com";
        String password = "password123";
        // Registered first so that the server knows the account when its level is set.
        AuthRepository.register(mail, password).subscribe();
        ShadowLooper.idleMainLooper();
        // Level 9 is set on the server side, and signing in picks it up, as the assert on
        // App.getVipLevel checks.
        server.setVipLevel(mail, 9);
        settings.binding.accountText.performClick();
        AlertDialog login = (AlertDialog) ShadowDialog.getLatestDialog();
        // The login form holds the email field, the password field, and then the sign-in button at
        // index 2.
        LinearLayout form = (LinearLayout) shadowOf(login).getView();
        ((TextInputLayout) form.getChildAt(0)).getEditText().setText(mail);
        ((TextInputLayout) form.getChildAt(1)).getEditText().setText(password);
        form.getChildAt(2).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(9, App.getVipLevel());
        // Called by hand so the settings read the signed-in account again, as they would on
        // returning to the screen.
        settings.onResume();
    }

    /** The grid's row for {@code position}, made and bound by the grid's adapter as when it is shown. */
    @SuppressWarnings({"rawtypes", "unchecked"})
    private static View pictureRow(RecyclerView grid, int position) {
        // A new holder for each call, created and bound at the position, independent of what the
        // grid has laid out.
        RecyclerView.Adapter adapter = grid.getAdapter();
        RecyclerView.ViewHolder row = adapter.createViewHolder(grid, adapter.getItemViewType(position));
        adapter.bindViewHolder(row, position);
        return row.itemView;
    }

    @Test
    public void unpaidUserGetsTheUpgradePromptForExcludedAppsAndTheDayStart() {
        MainActivity main = startMain();
        SettingActivity settings = openSettings(main);
        // Unpaid: the switch is disabled, and a click on its row only brings the prompt.
        assertFalse(settings.binding.excludeSystemSwitch.isEnabled());

        settings.binding.excludeSystemItem.performClick();
        AppStart.assertUpgradePrompt();
        // Nothing is written at all, not even 0.
        assertFalse(prefs().contains("ex_system"));

        pickDayStart(settings, 4);
        AppStart.assertUpgradePrompt();
        // Neither the preference nor the offset used for the day window changes.
        assertEquals(0, prefs().getInt("day_start_time", 0));
        assertEquals(0, DurationFormatter.dayStartOffset);
    }

    @Test
    public void paidUserLeavesSystemAppsOutOfTheMainList() {
        // A second app is marked as system in the package manager and used 40 to 30 minutes ago,
        // all before startMain reads the day.
        AppStart.installApp(SYSTEM_APP, "Clock");
        shadowOf(AppStart.context().getPackageManager()).getInternalMutablePackageInfo(SYSTEM_APP)
                .applicationInfo.flags |= ApplicationInfo.FLAG_SYSTEM;
        AppStart.use(SYSTEM_APP, now - 40 * 60000L, now - 30 * 60000L);
        MainActivity main = startMain();
        // Before the setting is made, system apps are listed.
        assertTrue(shownPackages(main).contains(SYSTEM_APP));
        SettingActivity settings = openSettings(main);
        signInPaid(settings);

        settings.binding.excludeSystemItem.performClick();
        assertTrue(settings.binding.excludeSystemSwitch.isChecked());
        // The switch stores 1 under ex_system.
        assertEquals(1, prefs().getInt("ex_system", 0));
        leaveSettings(settings, main);
        // Once the result reaches the main screen, its list is rebuilt without the system app.
        assertEquals(List.of(READER), shownPackages(main));

        settings.binding.accountText.performLongClick(); // signs out
        ShadowLooper.idleMainLooper();
        assertEquals(0, App.getVipLevel());
    }

    @Test
    public void paidUserMovesTheDayWindowOfTheMainScreen() {
        // Usage in the hour that a day start of 04:00 moves to the other side of the day's start: at the
        // tests' noon, 01:00 to 02:00 today leaves today.
        long start = AppStart.daysAgoAt(0, 0, 0) + 3600000L;
        // Usage from 01:00 to 02:00 today; with the day starting at 04:00 it belongs to the
        // previous day.
        AppStart.installApp("com.example.night", "Night");
        AppStart.use("com.example.night", start, start + 3600000L);
        MainActivity main = startMain();
        assertTrue(shownPackages(main).contains("com.example.night"));
        SettingActivity settings = openSettings(main);
        signInPaid(settings);

        pickDayStart(settings, 4);
        assertEquals(4, prefs().getInt("day_start_time", 0));
        // Four hours in milliseconds: 4 × 3 600 000 = 14 400 000.
        assertEquals(4 * 3600000, DurationFormatter.dayStartOffset);
        assertEquals("04:00", settings.binding.dayStartText.getText().toString());
        leaveSettings(settings, main);
        // Reader's use around noon stays inside the moved day, and the night use does not.
        assertFalse(shownPackages(main).contains("com.example.night"));
        assertTrue(shownPackages(main).contains(READER));
    }

    @Test
    public void choiceRowsStoreTheirSettingAndTheOrientationRestartsTheMainScreen() {
        MainActivity main = startMain();
        SettingActivity settings = openSettings(main);
        settings.binding.adSettingItem.performClick();
        // Item 1 of the ad choices is stored, and the row's text ends with that entry in
        // parentheses.
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        assertEquals(1, prefs().getInt("ad_setting", 0));
        String[] ads = settings.getResources().getStringArray(R.array.ad_setting_entries);
        assertTrue(settings.binding.adText.getText().toString().endsWith("(" + ads[1] + ")"));

        settings.binding.darkModeItem.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(0);
        // The read default is 2, so reading 0 shows that the choice was stored.
        assertEquals(0, prefs().getInt("dark_mode", 2));
        // Choice 0 turns night mode off.
        assertEquals(androidx.appcompat.app.AppCompatDelegate.MODE_NIGHT_NO,
                androidx.appcompat.app.AppCompatDelegate.getDefaultNightMode());

        settings.binding.reservedAppItem.performClick();
        shadowOf((AlertDialog) ShadowDialog.getLatestDialog()).clickOnItem(1);
        // Orientation choice 1 is stored, and a SettingActivity built afterwards requests
        // landscape.
        assertEquals(1, prefs().getInt("app_orientation", 0));
        SettingActivity again = Robolectric.buildActivity(SettingActivity.class, settingsIntent).setup().get();
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, again.getRequestedOrientation());
        leaveSettings(again, main);
        // The main screen was restarted on return, so the controller now holds a new activity,
        // also in landscape.
        assertNotSame(main, mainController.get());
        assertEquals(ActivityInfo.SCREEN_ORIENTATION_LANDSCAPE, mainController.get().getRequestedOrientation());
    }

    @Test
    public void fontSizeAndDesktopThemeAlphaTakeEffect() {
        MainActivity main = startMain();
        SettingActivity settings = openSettings(main);
        settings.binding.fontThemeItem.performClick();
        FontThemeActivity font = AppStart.next(settings, FontThemeActivity.class);
        TextRatingBar bar = (TextRatingBar) font.binding.ratingBar;
        // Measured at exactly 1000 × 200 px so that originX and stepWidth have values for the
        // touch below.
        bar.measure(View.MeasureSpec.makeMeasureSpec(1000, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(200, View.MeasureSpec.EXACTLY));
        // A touch two steps from the origin selects size 2, while the read default is 1.
        float x = bar.originX + 2 * bar.stepWidth;
        bar.dispatchTouchEvent(MotionEvent.obtain(0, 0, MotionEvent.ACTION_DOWN, x, 100, 0));
        assertEquals(2, prefs().getInt("font_size", 1));
        // Both the main and the settings screens take the new scale of exactly 1.3.
        assertEquals(1.3f, main.getResources().getConfiguration().fontScale, 0f);
        assertEquals(1.3f, settings.getResources().getConfiguration().fontScale, 0f);

        settings.binding.desktopThemeItem.performClick(); // the desktop theme's alpha bar reaches full opacity
        DesktopThemeActivity theme = AppStart.next(settings, DesktopThemeActivity.class);
        SeekBar alpha = theme.findViewById(R.id.alpha_bar);
        // Moved to 0 first, so setting the maximum is a real change that the bar reports.
        alpha.setProgress(0);
        alpha.setProgress(alpha.getMax());
        // Full opacity is stored as 255 and shown as a preview alpha of 1.
        assertEquals(255, prefs().getInt("launcher_theme_alpha_setting", 0));
        assertEquals(1f, theme.markBinding.getRoot().getAlpha(), 0f);
    }

    @Test
    public void choosingABuiltInMainPictureStoresItAndTheMainScreenShowsIt() {
        MainActivity main = startMain();
        SettingActivity settings = openSettings(main);
        settings.binding.mainPicItem.performClick();
        SettingMainPicActivity pictures = AppStart.next(settings, SettingMainPicActivity.class);
        RecyclerView grid = pictures.findViewById(R.id.pic_grid);

        // Position 4 is not open to unpaid users and only brings the prompt.
        pictureRow(grid, 4).performClick();
        AppStart.assertUpgradePrompt();
        pictureRow(grid, 2).performClick();
        // Position 2 stores 3 in main_pic_setting and 2 in main_pic_setting_def, and the picture
        // screen then finishes.
        assertEquals(3, prefs().getInt("main_pic_setting", -1));
        assertEquals(2, prefs().getInt("main_pic_setting_def", -1));
        assertTrue(pictures.isFinishing());

        // The main screen picks up the new picture when it resumes.
        mainController.pause().resume();
        assertEquals(SettingMainPicActivity.iconResIds.get(2),
                shadowOf(main.binding.mainPicIv.getDrawable()).getCreatedFromResId());
    }

    @Test
    public void mainMenuListsTheAppsLeftOutOfTheHealthReminder() {
        // The stored list is the package name in brackets, here [com.example.reader].
        AppStart.context().getSharedPreferences("data", 0).edit().putString("skip_health_theapplist", "[" + READER + "]").commit();
        ((com.w.appusage.App) AppStart.context()).onCreate(); // the list is read when the process starts
        MainActivity main = startMain();
        AppStart.clickMainMenu(main, R.id.menu_ex_app_list);
        ExAppListActivity list = AppStart.next(main, ExAppListActivity.class);
        // One excluded app gives one row on screen.
        assertEquals(1, list.binding.recyclerView.getChildCount()); // the row on screen
    }

    @Test
    public void webRowsOpenTheirPageInTheWebScreen() throws java.io.IOException {
        MainActivity main = startMain();
        SettingActivity settings = openSettings(main);
        settings.binding.privacyItem.performClick();
        WebActivity privacy = AppStart.next(settings, WebActivity.class);
        // The intent carries the configured URL, while the WebView loads it rewritten to this
        // machine.
        assertEquals(UrlConstants.PRIVACY_URL, privacy.getIntent().getStringExtra(WebActivity.EXTRA_URL));
        assertLoadedFromThisMachine(UrlConstants.PRIVACY_URL, shadowOf(privacy.webView).getLastLoadedUrl(), "隐私政策");

        settings.binding.userAgreementItem.performClick();
        WebActivity agreement = AppStart.next(settings, WebActivity.class);
        assertLoadedFromThisMachine(UrlConstants.USER_AGREEMENT_URL, shadowOf(agreement.webView).getLastLoadedUrl(), "用户协议");
    }

    /**
     * The page is asked of the local server that the setting names, path kept, and that server answers
     * it with an HTML page under {@code title} (Robolectric's WebView draws nothing, so the test fetches it).
     */
    private static void assertLoadedFromThisMachine(String page, String loaded, String title) throws java.io.IOException {
        assertEquals("127.0.0.1", android.net.Uri.parse(loaded).getHost());
        assertEquals(android.net.Uri.parse(page).getPath(), android.net.Uri.parse(loaded).getPath());
        java.net.HttpURLConnection connection = (java.net.HttpURLConnection) new java.net.URL(loaded).openConnection();
        // The page must answer 200 with an HTML content type and the expected title.
        assertEquals(200, connection.getResponseCode());
        assertTrue(connection.getContentType().startsWith("text/html"));
        String html = new String(connection.getInputStream().readAllBytes(), java.nio.charset.StandardCharsets.UTF_8);
        assertTrue(html, html.contains("<title>" + title + "</title>"));
    }
}
