/*
 * Drives the app's account screens under Robolectric against a local HTTP account server. A relay
 * HttpServer sits in front of that server and records each request's path and headers before
 * forwarding it. Setup starts both servers, points the app's base-URL system property at the
 * relay, and waits for the app's start-up task on RxJava's single thread before preparing usage
 * access and privacy consent. Tests click through settings dialogs with helpers that walk the
 * latest dialog's view tree, then check the stored login, toasts, recorded signing headers, VIP
 * level and export output. Teardown clears the user and restores the base URL.
 */
package com.w.appusage.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.util.Base64;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;
import app.usage.chart.BlockManager;
import app.usage2.AppStoreHolder;
import app.usage2.ServiceLocator;
import com.google.android.material.textfield.TextInputLayout;
import com.sun.net.httpserver.HttpServer;
import com.w.appusage.App;
import com.w.appusage.AppStart;
import com.w.appusage.NoWallpaperShadow;
import com.w.appusage.R;
import com.w.appusage.entity.LoginUser;
import com.w.appusage.entity.User;
import com.w.appusage.standin.AccountServer;
import com.w.appusage.view.LoadingBtn;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.InetSocketAddress;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;
import io.reactivex.plugins.RxJavaPlugins;
import io.reactivex.schedulers.Schedulers;
import javax.crypto.Mac;
import javax.crypto.spec.SecretKeySpec;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/** The sign-in forms and the signed web client against the account stand-in on 127.0.0.1. */
@RunWith(RobolectricTestRunner.class)
@Config(shadows = NoWallpaperShadow.class)
public class AccountTest {
    /**
     * Local account server; tests read the last mailed code from it and change a user's VIP level
     * on it.
     */
    private AccountServer server;
    private HttpServer relay;
    /**
     * Value of appusage.api.baseUrl before setup, written back in stopServer so later test classes
     * see it unchanged.
     */
    private String previousBaseUrl;
    /** Path and headers of each request the app sent (seen by a relay in front of the stand-in). */
    private final List<Object[]> requests = new ArrayList<>();

    /**
     * Order matters: the server starts first, then the relay that forwards to it, then the relay's
     * port is published as the base URL, and only after that does the test wait for the start-up
     * task.
     */
    @Before
    public void startServer() throws Exception {
        server = new AccountServer();
        // Base URL of the account server; the relay appends request paths to it without their
        // leading slash, so it has to end in a slash.
        String target = server.start();
        relay = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        relay.createContext("/", exchange -> {
            // The handler runs on the relay's own thread, so the add is guarded by the list's
            // lock.
            synchronized (requests) {
                // Each entry is {path, Headers}; the tests cast index 0 to String and index 1 to
                // Headers.
                requests.add(new Object[] {exchange.getRequestURI().getPath(), exchange.getRequestHeaders()});
            }
            // getPath has no query string, so only the path is forwarded: /reg becomes target +
            // "reg".
            HttpURLConnection forward = (HttpURLConnection) new URL(target + exchange.getRequestURI().getPath().substring(1)).openConnection();
            forward.setRequestMethod(exchange.getRequestMethod());
            // Only Authorization is copied onward; the signing headers v, c, t, u and s stop at
            // the relay, which has recorded them above.
            String token = exchange.getRequestHeaders().getFirst("Authorization");
            if (token != null) {
                forward.setRequestProperty("Authorization", token);
            }
            byte[] body = readAll(exchange.getRequestBody());
            // A body is written only when there is one, so bodiless requests never open an output
            // stream.
            if (body.length > 0) {
                forward.setDoOutput(true);
                forward.getOutputStream().write(body);
            }
            int status = forward.getResponseCode();
            // From status 400 up, HttpURLConnection throws on getInputStream, so the error stream
            // is read instead; the app then gets the server's 401 and its body unchanged.
            byte[] answer = readAll(status < 400 ? forward.getInputStream() : forward.getErrorStream());
            // The exact length is sent; for an empty answer, 0 tells HttpServer to use chunked
            // encoding.
            exchange.sendResponseHeaders(status, answer.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(answer);
            }
        });
        relay.start();
        // Saved so teardown can restore it.
        previousBaseUrl = System.getProperty("appusage.api.baseUrl");
        // Trailing slash, as a Retrofit base URL needs, so request paths are appended after it.
        System.setProperty("appusage.api.baseUrl", "http://127.0.0.1:" + relay.getAddress().getPort() + "/");
        // App.onCreate's start-up task (TaskDispatcher 0, on RxJava's single thread) completes the
        // signing key; a marker queued behind it on that thread tells when it is done.
        RxJavaPlugins.reset();
        // The countdown is queued on Schedulers.single() behind the start-up task, so await
        // returning means that task, and the signing key it completes, is done.
        CountDownLatch started = new CountDownLatch(1);
        Schedulers.single().scheduleDirect(started::countDown);
        // The wait is capped at 20 s; on timeout the assert fails setup instead of running the
        // tests with an incomplete key.
        assertTrue(started.await(20, TimeUnit.SECONDS));
        AppStart.runRxInline();
        AppStart.grantUsageAccess();
        AppStart.agreeToPrivacy();
    }

    /**
     * Logs the user out first and idles the main looper, so work queued by the logout runs while
     * both servers are still up; then both stop, the relay with no grace delay.
     */
    @After
    public void stopServer() {
        AppStoreHolder.appStore.updateUser(null);
        ShadowLooper.idleMainLooper();
        relay.stop(0);
        server.stop();
        System.setProperty("appusage.api.baseUrl", previousBaseUrl);
    }

    /**
     * getErrorStream may return null when there is no body; that case yields an empty array, and
     * the relay then answers with a zero-length body.
     */
    private static byte[] readAll(InputStream in) throws java.io.IOException {
        return in == null ? new byte[0] : in.readAllBytes();
    }

    /**
     * Depth-first, pre-order walk that adds every view of the type, root first, so matches come in
     * layout order; fillAndSubmit relies on that order (field 0 mail, field 1 password).
     */
    private static <T extends View> List<T> find(View root, Class<T> type, List<T> found) {
        if (type.isInstance(root)) {
            found.add(type.cast(root));
        }
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                find(((ViewGroup) root).getChildAt(i), type, found);
            }
        }
        return found;
    }

    /**
     * Searches the whole decor view of the most recent dialog; the cast means the latest dialog
     * must be an AlertDialog.
     */
    private static <T extends View> List<T> inDialog(Class<T> type) {
        AlertDialog dialog = (AlertDialog) ShadowDialog.getLatestDialog();
        return find(dialog.getWindow().getDecorView(), type, new ArrayList<>());
    }

    /**
     * Clicks the first TextView whose text equals the given text exactly, then runs queued
     * main-thread work; buttons are TextViews, so buttons match too, and no match fails the test.
     */
    private static void click(String text) {
        for (TextView view : inDialog(TextView.class)) {
            if (text.contentEquals(view.getText())) {
                view.performClick();
                ShadowLooper.idleMainLooper();
                return;
            }
        }
        throw new AssertionError("no view reads " + text);
    }

    /** Fills the latest dialog's e-mail and password fields (in that order) and clicks its submit button. */
    private static void fillAndSubmit(String mail, String password) {
        List<EditText> fields = inDialog(EditText.class);
        fields.get(0).setText(mail);
        fields.get(1).setText(password);
        // The first LoadingBtn in the dialog is taken to be the submit button.
        inDialog(LoadingBtn.class).get(0).performClick();
        ShadowLooper.idleMainLooper();
    }

    /** From the settings' account row: registers the mail, then logs in with it. */
    private static SettingActivity registerAndLogIn(String mail) {
        SettingActivity settings = AppStart.openSettings();
        settings.binding.accountText.performClick();
        click(settings.getString(R.string.register));
        // The first submit registers; the form that follows is the login form, so the second
        // submit logs in with the same mail and password.
        fillAndSubmit(mail, "secret-pass");
        fillAndSubmit(mail, "secret-pass");
        return settings;
    }

    /**
     * Passes only if the login is stored in preferences and shown in the account row, and the
     * relay saw /reg and /loginByPass signed, exactly once each and in that order.
     */
    @Test
    public void registerThenLoginStoresUserAndSignsEveryRequest() throws Exception {
        SettingActivity settings = registerAndLogIn("reader@example.com");

        LoginUser user = BlockManager.getLoginUser();
        assertNotNull(user);
        assertEquals("reader@example.com", user.getUser().getMail());
        // The login user is stored as a string under LOGIN_USER_KEY, which must contain the mail.
        assertTrue(app.compat.ResourceHolder.getInstance().getPrefString(BlockManager.LOGIN_USER_KEY).contains("reader@example.com"));
        assertEquals("reader@example.com(" + settings.getString(R.string.logged_in) + ")", settings.binding.accountText.getText().toString());

        // Every request carries the signing headers; the account calls (base URL + path) are signed
        // as the code's rule says: HmacSHA256(signingKey, url?c=..&t=..&u=..), Base64 without wrap.
        String base = ((app.rest.RestClient) ServiceLocator.restClientLazy.getValue()).retrofit.baseUrl().toString();
        // Paths whose signature has been recomputed and checked, in request order.
        List<String> signedPaths = new ArrayList<>();
        for (Object[] request : requests) {
            com.sun.net.httpserver.Headers headers = (com.sun.net.httpserver.Headers) request[1];
            String path = (String) request[0];
            if (path.equals("/rensheng.json")) {
                continue; // the poem service: URLs with "jinrishici." are left unsigned by design
            }
            // Every recorded request except the poem one must carry a fixed v and c, a u of 32
            // lowercase hex characters, and a t in seconds within 60 of now.
            assertEquals("1.7.0930", headers.getFirst("v"));
            assertEquals("YOUR_APP_ID", headers.getFirst("c"));
            assertTrue(headers.getFirst("u").matches("[0-9a-f]{32}"));
            // t is in seconds, so now is divided by 1000 before the two are compared.
            assertTrue(Math.abs(Long.parseLong(headers.getFirst("t")) - System.currentTimeMillis() / 1000) < 60);
            if (path.equals("/reg") || path.equals("/loginByPass")) {
                // AuthInterceptor signs t; CounterInterceptor, after it, sends t plus one.
                long t = Long.parseLong(headers.getFirst("t")) - 1;
                String signed = base + path.substring(1) + "?c=YOUR_APP_ID&t=" + t + "&u=" + headers.getFirst("u");
                Mac mac = Mac.getInstance("HmacSHA256");
                // The expected s is recomputed from the app's own signing key and the rebuilt
                // string, then Base64-encoded without line wraps, the same as the header.
                mac.init(new SecretKeySpec(app.usage2.AuthInterceptor.signingKey.getBytes(), "HmacSHA256"));
                assertEquals(Base64.encodeToString(mac.doFinal(signed.getBytes()), Base64.NO_WRAP), headers.getFirst("s"));
                signedPaths.add(path);
            }
        }
        // Any extra signed account call, a missing one or a change in order fails here.
        assertEquals(java.util.Arrays.asList("/reg", "/loginByPass"), signedPaths);
    }

    /**
     * Registers, opens password recovery, sends a code, submits a wrong code and then the mailed
     * one; afterwards only the new password logs in.
     */
    @Test
    public void findPasswordResetsWithTheMailedCodeOnly() {
        String mail = "forgetful@example.com";
        SettingActivity settings = AppStart.openSettings();
        settings.binding.accountText.performClick();
        click(settings.getString(R.string.register));
        // A single submit: the user is registered, and the login form that follows is where
        // find_password is clicked, so no one is logged in yet.
        fillAndSubmit(mail, "old-password");
        click(settings.getString(R.string.find_password)); // on the login form that follows

        List<EditText> fields = inDialog(EditText.class); // mail, new password, code
        List<LoadingBtn> buttons = inDialog(LoadingBtn.class); // send code, submit
        fields.get(0).setText(mail);
        buttons.get(0).performClick();
        ShadowLooper.idleMainLooper();
        // The server keeps the last code mailed to each address; null would mean the send-code
        // click reached no server.
        String code = server.lastMailCode(mail);
        assertNotNull(code);
        fields.get(1).setText("new-password");
        // A code sure to differ from the real one: 111111 if the real code is 000000, else 000000.
        fields.get(2).setText(code.equals("000000") ? "111111" : "000000");
        buttons.get(1).performClick();
        ShadowLooper.idleMainLooper();
        // The server refuses the wrong code, and the app shows its wrong-code toast.
        assertEquals("验证码错误", ShadowToast.getTextOfLatestToast());
        fields.get(2).setText(code);
        buttons.get(1).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals("密码已重置", ShadowToast.getTextOfLatestToast());

        // After the reset the dialog is back on the login form; the old password must be refused
        // and leave no stored user.
        fillAndSubmit(mail, "old-password"); // the login form again
        assertEquals("密码错误", ShadowToast.getTextOfLatestToast());
        assertNull(BlockManager.getLoginUser());
        fillAndSubmit(mail, "new-password");
        assertEquals(mail, BlockManager.getLoginUser().getUser().getMail());
    }

    @Test
    public void emptyMailAndShortPasswordShowErrorsAndSendNothing() {
        SettingActivity settings = AppStart.openSettings();
        settings.binding.accountText.performClick();
        // Count before submitting; requests made during start-up are excluded by comparing counts
        // rather than expecting an empty list.
        int sent = requests.size();
        fillAndSubmit("", "short");
        List<TextInputLayout> layouts = inDialog(TextInputLayout.class);
        // getError may be null; String.valueOf turns that into "null", so a missing error fails
        // the equality instead of throwing.
        assertEquals(settings.getString(R.string.login_email_null), String.valueOf(layouts.get(0).getError()));
        assertEquals(settings.getString(R.string.login_password_error), String.valueOf(layouts.get(1).getError()));
        assertEquals(sent, requests.size());
    }

    @Test
    public void expiredLoginIsClearedOn401() {
        // The user is saved directly with a token the server never issued, so the forced refresh
        // below is answered with 401.
        AppStoreHolder.appStore.saveLoginUser(new LoginUser(new User("", "old@example.com", 0, 0L), "expired-token"));
        // Runs any main-thread work the save posted before the stored login is read.
        ShadowLooper.idleMainLooper();
        assertNotNull(BlockManager.getLoginUser());
        BlockManager.refreshUserInfo(true, null);
        ShadowLooper.idleMainLooper();
        assertNull(BlockManager.getLoginUser());
    }

    @Test
    public void unpaidUserStaysVip0AndGetsUpgradePrompt() throws Exception {
        SettingActivity settings = registerAndLogIn("payer@example.com");
        // A freshly registered account has level 0 on the server; the forced refresh copies that
        // level into the app.
        BlockManager.refreshUserInfo(true, null);
        ShadowLooper.idleMainLooper();
        assertEquals(0, App.getVipLevel());

        settings.binding.tipItem.performClick();
        ExportActivity export = AppStart.next(settings, ExportActivity.class);
        // At level 0, the day export first asks for confirmation with the export_vip_tip message
        // instead of writing anything.
        export.binding.exportDayButton.performClick();
        AlertDialog confirm = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(export.getString(R.string.export_vip_tip), shadowOf(confirm).getMessage().toString());
        confirm.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog upgrade = AppStart.assertUpgradePrompt();
        // File.list returns null when the folder does not exist, so no export folder was even
        // created.
        assertNull(new java.io.File(export.getExternalCacheDir(), "AppUsage/data").list());

        // The prompt's OK opens the membership sheet: the account, and one chip per SKU of the goods list.
        upgrade.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        app.usage2.LoginPromptSheet sheet = (app.usage2.LoginPromptSheet)
                export.getSupportFragmentManager().findFragmentByTag("LoginPromptSheet");
        // The sheet's level text shows the logged-in account's mail.
        assertEquals("payer@example.com", sheet.binding.levelText.getText().toString());
        com.google.android.material.chip.ChipGroup chips = (com.google.android.material.chip.ChipGroup) sheet.binding.chipGroup;
        // One chip per SKU in the server's goods list, three in all.
        assertEquals(3, chips.getChildCount());
        assertEquals("月度会员/6元", ((TextView) chips.getChildAt(0)).getText().toString()); // "name&detail", 600 fen
        // Showing the prices does not change the level.
        assertEquals(0, App.getVipLevel());

        // The sheet's activation entry opens the code dialog; the licence stand-in refuses every code.
        TextView entry = sheet.binding.agreementText;
        assertEquals(View.VISIBLE, entry.getVisibility());
        assertEquals("使用激活码", entry.getText().toString());
        entry.performClick();
        ShadowLooper.idleMainLooper();
        AlertDialog serial = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(serial.isShowing());
        // The serial dialog's first EditText takes the code.
        inDialog(EditText.class).get(0).setText("ABCD-1234-EFGH");
        serial.getButton(AlertDialog.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        // The refusal toast, with the level still 0 after it.
        assertEquals("激活码无效", ShadowToast.getTextOfLatestToast());
        assertEquals(0, App.getVipLevel());
    }

    @Test
    public void paidUserExportsCsvStraightAway() throws Exception {
        AppStart.installApp("com.example.alpha", "Alpha");
        long now = System.currentTimeMillis();
        // Alpha is used from 10 to 5 minutes ago: 300 000 ms, or 300 s, which the CSV row shows
        // both formatted and raw.
        AppStart.use("com.example.alpha", now - 600_000, now - 300_000);
        SettingActivity settings = registerAndLogIn("member@example.com");
        // The higher level reaches the app only through the forced refresh below.
        server.setVipLevel("member@example.com", 9); // the paid path: only this test's own call
        BlockManager.refreshUserInfo(true, null);
        ShadowLooper.idleMainLooper();
        assertEquals(9, App.getVipLevel());

        settings.binding.tipItem.performClick();
        ExportActivity export = AppStart.next(settings, ExportActivity.class);
        export.binding.exportDayButton.performClick();
        // At level 9 there is no VIP confirmation; the export goes straight to the format dialog
        // titled export_tips.
        AlertDialog format = (AlertDialog) ShadowDialog.getLatestDialog();
        assertEquals(export.getString(R.string.export_tips), shadowOf(format).getTitle().toString());
        format.getButton(AlertDialog.BUTTON_NEGATIVE).performClick(); // Excel
        ShadowLooper.idleMainLooper();
        // Exactly one file is expected in the external cache's AppUsage/data folder, named
        // AppUsage_day_ plus digits and underscores, ending .csv.
        java.io.File[] files = new java.io.File(export.getExternalCacheDir(), "AppUsage/data").listFiles();
        assertEquals(1, files.length);
        assertTrue(files[0].getName().matches("AppUsage_day_[0-9_]+\\.csv"));
        byte[] bytes = java.nio.file.Files.readAllBytes(files[0].toPath());
        // The first three bytes must be EF BB BF, the UTF-8 byte order mark; masking with 0xFF
        // turns each signed byte into 0 to 255.
        assertEquals(0xEF, bytes[0] & 0xFF);
        assertEquals(0xBB, bytes[1] & 0xFF);
        assertEquals(0xBF, bytes[2] & 0xFF);
        String text = new String(bytes, StandardCharsets.UTF_8);
        assertTrue(text.contains(new java.text.SimpleDateFormat("yyyy-MM-dd").format(new java.util.Date(now))));
        // Row: empty first column, label, package, formatted 300 s, raw 300000 ms, then 1 for the
        // single use.
        assertTrue(text.contains("\n,Alpha,com.example.alpha," + app.usage2.DurationFormatter.formatDuration(export, 300) + ",300000,1,"));
    }

}
