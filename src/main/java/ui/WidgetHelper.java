/*
 * Static one-line wrappers that forward to platform APIs on the context, view or activity passed
 * in. None of them keeps state, and PassGridAdapter calls clearForeground behind an API 23 check.
 */
package ui;

import android.app.AppOpsManager;
import android.content.Context;
import android.view.ViewGroup;
import android.view.inputmethod.InputMethodManager;
import android.widget.TextView;

import com.byazt.mo.UGTextView;
import com.ss.android.socialbase.appdownloader.view.DownloadHandleNotificationActivity;

public abstract class WidgetHelper {
    /**
     * Returns the service's name string, not the manager itself.
     */
    public static String getInputMethodServiceName(Context context) {
        return context.getSystemServiceName(InputMethodManager.class);
    }

    public static Object getInputMethodManager(Context context) {
        return context.getSystemService(InputMethodManager.class);
    }

    public static Object getAppOpsManager(Context context) {
        return context.getSystemService(AppOpsManager.class);
    }

    /**
     * Only bits inside the mask change: each one is set or cleared to match indicators, and any
     * indicator bits outside the mask are ignored.
     */
    public static void setFocusIndicators(ViewGroup viewGroup, int indicators) {
        // mask 3 covers the top and bottom indicators
        viewGroup.setScrollIndicators(indicators, 3);
    }

    public static void clearForeground(TextView textView) {
        textView.setForeground(null);
    }

    public static void clearBreakStrategy(UGTextView textView) {
        // 0 equals Layout.BREAK_STRATEGY_SIMPLE.
        textView.setBreakStrategy(0);
    }

    /**
     * Results come back to the activity's onRequestPermissionsResult with request code 1000.
     */
    public static void requestLegacyPermissions(DownloadHandleNotificationActivity downloadHandleNotificationActivity, String[] permissions) {
        downloadHandleNotificationActivity.requestPermissions(permissions, 1000);
    }
}
