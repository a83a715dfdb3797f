/*
 * Static helpers that several screens call for small UI jobs: confirming the black hole mode,
 * logging and reporting a swallowed error, opening a web page, styling a search cursor, and gating
 * a step behind membership. The methods share no state. Each works only with its arguments, and
 * runChecked also reads App's VIP level and deadline flag. Callers must be on the UI thread for
 * the dialog and view helpers.
 */
package prompt;

import android.app.Activity;
import android.app.AlertDialog;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.util.Log;
import android.widget.TextView;
import app.helper.ActivityHelper;
import app.usage.chart.BlockManager;
import com.tencent.bugly.crashreport.CrashReport;
import com.w.appusage.App;
import com.w.appusage.R;
import kotlin.jvm.functions.Function0;

/**
 * Small dialog helpers of several screens (the decompiled callers name the class in five ways).
 */
public final class DialogHelper {
    private static final String TAG = "DialogHelper";

    private DialogHelper() {
    }

    /** Asks before the black hole (lock) starts; {@code onConfirm} starts it. */
    public static void showConfirmDialog(Activity activity, Function0<?> onConfirm) {
        // Only the positive button runs onConfirm; the null cancel listener leaves the dialog to
        // dismiss itself, so cancelling starts nothing.
        new AlertDialog.Builder(activity)
                .setTitle(R.string.black_hole_mode)
                .setPositiveButton(R.string.sure_lock, (dialog, which) -> onConfirm.invoke())
                .setNegativeButton(R.string.cancel, null)
                .show();
    }

    /** Logs a failure that the caller only reports. */
    public static void logError(Throwable error) {
        // The error is both written to logcat and sent to the crash reporter as a caught
        // exception, so it shows up in reports without crashing the app.
        Log.e(TAG, "ignored failure", error);
        CrashReport.postCatchedException(error);
    }

    /** Opens the settings page at {@code url} in the app's web screen. */
    public static void showUrlDialog(Activity activity, String url) {
        ActivityHelper.openWebPage(activity, url, null);
    }

    /** A white text cursor for the search field on the dark tool bar (API 29 and up). */
    public static void styleSearchInput(TextView input) {
        // setTextCursorDrawable exists only from API 29, so older devices keep their default
        // cursor.
        if (Build.VERSION.SDK_INT >= 29) {
            GradientDrawable cursor = new GradientDrawable();
            cursor.setColor(Color.WHITE);
            // The width is 2 dp converted to pixels and rounded, and never below 1 px. At density
            // 2.75 it is 2 × 2.75 = 5.5, which rounds to 6 px; at density 0.2 it is 0.4, which
            // rounds to 0 and is lifted to 1.
            cursor.setSize(Math.max(1, Math.round(2 * input.getResources().getDisplayMetrics().density)), 0);
            input.setTextCursorDrawable(cursor);
        }
    }

    /**
     * Runs the export step for members (VIP level 9 or 1) or while App.isBeforeDeadline holds;
     * anyone else gets the membership prompt and the step does not run.
     */
    public static void runChecked(Activity activity, Function0<?> step) {
        int level = App.getVipLevel();
        // The deadline flag is checked first, so before the deadline the VIP level does not
        // matter.
        if (App.isBeforeDeadline || level == 9 || level == 1) {
            step.invoke();
        } else {
            BlockManager.onMembershipRequired(activity);
        }
    }
}
