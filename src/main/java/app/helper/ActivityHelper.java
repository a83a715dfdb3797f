/*
 * Static and per-kind helpers behind the app's screens and home-screen widgets. An instance
 * carries only its kind. Screen kinds map to an activity through activityClass and are opened by
 * start, while widget kinds map to a provider through providerClass and are redrawn by refresh and
 * its aliases; a kind used with the wrong family throws. The static part opens WebActivity with a
 * URL and title, and runs a callback either at once or through PasswordDialog's verify callback.
 * It also parses two preference strings, the reminder's skip list and comma-separated time ranges,
 * into new lists.
 */
package app.helper;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import app.compat.ResourceHolder;
import app.usage.ui.PasswordVerifyCallback;
import app.usage.ui.TimeRange;
import com.w.appusage.ui.CheckAppForceActivity;
import com.w.appusage.ui.DataMigrationActivity;
import com.w.appusage.ui.DesktopThemeActivity;
import com.w.appusage.ui.ExportActivity;
import com.w.appusage.ui.FontThemeActivity;
import com.w.appusage.ui.SettingActivity;
import com.w.appusage.ui.WebActivity;
import com.w.appusage.ui.WeeklyNewspaperActivity;
import com.w.appusage.ui.launcher.MarkChart2Provider;
import com.w.appusage.ui.launcher.MarkChartProvider;
import com.w.appusage.ui.launcher.MarkLockProvider;
import com.w.appusage.ui.launcher.MarkPoetryProvider;
import com.w.appusage.ui.launcher.MarkProvider;
import com.w.appusage.ui.launcher.MarkSimpleProvider;
import dialog.PasswordDialog;
import functions.ChoiceCallback;
import java.util.ArrayList;

/**
 * The companion objects of the app's screens and home-screen widgets, merged into one class with a
 * kind (as the decompiled code holds them: {@code new ActivityHelper(14, 0)} is SettingActivity's),
 * and the static helpers that go with them: opening a web page, running an action behind the
 * app password, the skip list of the health reminder and the stored time ranges.
 */
public final class ActivityHelper {

    /** Intent extras read by WebActivity. */
    public static final String EXTRA_URL = "url";
    public static final String EXTRA_TITLE = "title";

    /** Preference holding the password that guards the protected actions. */
    private static final String PREF_PASSWORD = "p_str";
    /** Preference holding the skip list of the health reminder, stored as "[a, b]". */
    private static final String PREF_SKIP_LIST = "skip_health_theapplist";

    /**
     * Selects both the screen (3, 4, 6, 8, 10, 11, 14, 20) and the widget provider (23 to 28); any
     * other value throws in start and in refresh.
     */
    public final int kind;

    /**
     * The second argument is ignored.
     */
    public ActivityHelper(int kind, int unused) {
        this.kind = kind;
    }

    // ---- the screen companions ----

    /** The screen that this companion starts. */
    private Class<?> activityClass() {
        // Kinds without a screen, widget kinds included, throw IllegalStateException before any
        // intent is built.
        switch (kind) {
            case 3:
                return CheckAppForceActivity.class;
            case 4:
                return com.w.appusage.ui.CheckAppListActivity.class;
            case 6:
                return DataMigrationActivity.class;
            case 8:
                return DesktopThemeActivity.class;
            case 10:
                return ExportActivity.class;
            case 11:
                return FontThemeActivity.class;
            case 14:
                return SettingActivity.class;
            case 20:
                return WeeklyNewspaperActivity.class;
            default:
                throw new IllegalStateException("No screen for companion kind " + kind);
        }
    }

    /** Opens the screen of this companion. */
    public final void start(Context context) {
        Intent intent = new Intent(context, activityClass());
        // Starting an activity from a non-activity context, such as a service or the application,
        // needs FLAG_ACTIVITY_NEW_TASK, or Android rejects the call.
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    // ---- the widget companions ----

    /** The widget provider of this companion. */
    private Class<?> providerClass() {
        switch (kind) {
            case 23:
                return MarkChart2Provider.class;
            case 24:
                return MarkChartProvider.class;
            case 25:
                return MarkLockProvider.class;
            case 26:
                return MarkPoetryProvider.class;
            case 27:
                return MarkProvider.class;
            case 28:
                return MarkSimpleProvider.class;
            default:
                throw new IllegalStateException("No widget for companion kind " + kind);
        }
    }

    /**
     * Asks the widget provider of this companion to redraw its widgets. The update goes out when
     * widgets of the provider are on the home screen, or always when {@code force} is set.
     */
    public final void refresh(Context context, boolean force) {
        // A null context returns quietly with no update.
        if (context == null) {
            return;
        }
        Class<?> provider = providerClass();
        // The ids of this provider's widgets that are currently placed on the home screen.
        int[] ids = AppWidgetManager.getInstance(context)
                .getAppWidgetIds(new ComponentName(context, provider));
        // With no widgets placed and force false, nothing is sent; with force true the broadcast
        // still goes out, carrying the empty id array.
        if (!force && (ids == null || ids.length == 0)) {
            return;
        }
        Intent intent = new Intent(context, provider);
        intent.setAction(AppWidgetManager.ACTION_APPWIDGET_UPDATE);
        // The provider's onUpdate receives exactly these ids.
        intent.putExtra(AppWidgetManager.EXTRA_APPWIDGET_IDS, ids);
        // The intent names the provider class, so only that provider receives it.
        context.sendBroadcast(intent);
    }

    /** The same update as {@link #refresh}, under the name some callers use. */
    public final void setEnabled(Context context, boolean force) {
        refresh(context, force);
    }

    // ---- web pages ----

    /** Opens {@code url} in the app's web screen; {@code title} may be null. */
    public static void openWebPage(Context context, String url, String title) {
        Intent intent = new Intent(context, WebActivity.class);
        intent.putExtra(EXTRA_URL, url);
        // A null title is stored as a null extra.
        intent.putExtra(EXTRA_TITLE, title);
        if (!(context instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        context.startActivity(intent);
    }

    /**
     * openWeb, openUrl and open below are plain aliases of openWebPage.
     */
    public static void openWeb(Context context, String url, String title) {
        openWebPage(context, url, title);
    }

    public static void openUrl(Context context, String url, String title) {
        openWebPage(context, url, title);
    }

    public static void open(Context context, String url, String title) {
        openWebPage(context, url, title);
    }

    // ---- actions behind the app password ----

    /**
     * Runs {@code action} at once when no password is set; otherwise asks for the password first
     * and runs it after the right one is typed. {@code overlay} is set when the request comes from
     * a service (over other apps) rather than from one of the app's screens; the password dialog
     * then needs an overlay window (PasswordDialog has no such option yet).
     */
    public static void launch(Context context, boolean overlay, ChoiceCallback action) {
        // The password is read on every call, so a change made in settings takes effect at once.
        String password = ResourceHolder.getInstance().getPrefString(PREF_PASSWORD);
        // A null or empty password runs the action synchronously on the caller's thread, with no
        // dialog.
        if (TextUtils.isEmpty(password)) {
            action.invoke();
            return;
        }
        PasswordDialog dialog = new PasswordDialog(context);
        // On this path the action is never run directly; it is handed to the verify callback
        // together with the stored password, the dialog and the context.
        dialog.getPassView().setPayClickListener(
                new PasswordVerifyCallback(password, action, dialog, context));
    }

    /**
     * verifyThen, verifyAndRun and startAction are aliases of launch with the same arguments.
     */
    public static void verifyThen(Context context, boolean overlay, ChoiceCallback action) {
        launch(context, overlay, action);
    }

    public static void verifyAndRun(Context context, boolean overlay, ChoiceCallback action) {
        launch(context, overlay, action);
    }

    public static void startAction(Context context, boolean overlay, ChoiceCallback action) {
        launch(context, overlay, action);
    }

    // ---- the skip list of the health reminder ----

    /** The packages on the skip list (stored as "[a, b]"); empty when none are stored. */
    public static ArrayList<String> loadList() {
        // A new list is made on every call, so callers may change it freely.
        ArrayList<String> packages = new ArrayList<>();
        String stored = ResourceHolder.getInstance().getPrefString(PREF_SKIP_LIST);
        if (TextUtils.isEmpty(stored)) {
            return packages;
        }
        // Brackets are removed and the rest is split on a comma plus a space. For example, "[a,
        // b]" gives a and b, while "[]" leaves one empty entry that the check below skips, giving
        // an empty list. Entries joined by a bare comma stay together as one entry.
        for (String entry : stored.replace("[", "").replace("]", "").split(", ")) {
            if (!entry.isEmpty()) {
                packages.add(entry);
            }
        }
        return packages;
    }

    public static ArrayList<String> getSkipList() {
        return loadList();
    }

    // ---- stored time ranges ----

    /**
     * Reads time ranges written as "start-end" items separated by commas (optionally in list
     * brackets), e.g. "08:00-12:00, 14:00-18:00". Items without a "-" are left out.
     */
    public static ArrayList<TimeRange> parseTimeRanges(String text) {
        ArrayList<TimeRange> ranges = new ArrayList<>();
        if (TextUtils.isEmpty(text)) {
            return ranges;
        }
        // Split on bare commas and trimmed, so spaces around items are optional: "[08:00-12:00,
        // 14:00-18:00]" gives two ranges.
        for (String item : text.replace("[", "").replace("]", "").split(",")) {
            String trimmed = item.trim();
            // The split happens at the first dash, so "8-9-10" becomes start "8" and end "9-10".
            int dash = trimmed.indexOf('-');
            if (dash < 0) {
                continue;
            }
            ranges.add(new TimeRange(trimmed.substring(0, dash).trim(), trimmed.substring(dash + 1).trim()));
        }
        return ranges;
    }

    /** The same update as {@link #refresh}, under the name the theme switches call. */
    public final void update(Context context, boolean force) {
        refresh(context, force);
    }

    /** The same update as {@link #refresh}, under the name the clean-up task calls. */
    public final void updateWidgets(Context context, boolean force) {
        refresh(context, force);
    }

    /** {@link #launch(Context, boolean, ChoiceCallback)} for a plain Kotlin function (the health reminder's skip action is one). */
    public static void launch(Context context, boolean overlay, kotlin.jvm.functions.Function0 action) {
        // The cast makes the method reference a ChoiceCallback, so the call goes to the other
        // overload; each run of the wrapper calls action.invoke.
        launch(context, overlay, (ChoiceCallback) action::invoke);
    }
}
