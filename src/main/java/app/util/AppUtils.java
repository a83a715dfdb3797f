/*
 * Small Android helpers shared across the app: walking a context chain to its Activity, opening an
 * app's system settings page, playing the default notification sound while a flag is clear, and
 * starting a service in the foreground from any thread. The main-thread Handler comes from
 * mainHandlerLazy, which wraps LazyValueFactory.mainHandler. When startForegroundSafely is called
 * off the main looper, it posts a ForegroundStartRunnable to that handler.
 */
package app.util;

import app.usage.ui.CleanupTask;

import android.app.Activity;
import android.app.Notification;
import android.app.Service;
import android.content.Context;
import android.content.ContextWrapper;
import android.content.Intent;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.w.appusage.App;

import checks.Checks;

import app.result.SynchronizedLazy;

public abstract class AppUtils {
    public static boolean alarmPlaying;
    public static final SynchronizedLazy mainHandlerLazy = com.bumptech.glide.d_2.t(LazyValueFactory.mainHandler);

    /**
     * Unwraps ContextWrapper layers through getBaseContext until an Activity appears, and returns
     * null once it reaches a context that is not a wrapper.
     */
    public static final Activity findActivity(Context context) {
        Checks.checkParameter(context, "<this>");
        while (context instanceof ContextWrapper) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
            Checks.checkExpression(context, "getBaseContext(...)");
        }
        return null;
    }

    public static final Handler getMainHandler() {
        return (Handler) mainHandlerLazy.getValue();
    }

    public static final void openAppSettings(Context context, String s) {
        Checks.checkParameter(context, "<this>");
        try {
            Intent intent = new Intent("android.settings.APPLICATION_DETAILS_SETTINGS");
            intent.addFlags(268435456);
            // The data URI is "package:" followed by the given package name; any failure to start
            // the settings screen is printed and swallowed.
            intent.setData(Uri.parse("package:" + s));
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    // Plays the default notification sound; does nothing while the flag is set.
    public static final void playAlarmSound(App app) {
        try {
            if (alarmPlaying) {
                return;
            }
            // The flag is set before the sound starts, so any call made while it stays set returns
            // at once; the CleanupTask is posted to run on the main thread 500 ms later.
            alarmPlaying = true;
            getMainHandler().postDelayed(new CleanupTask(4), 500L);
            Uri defaultUri = RingtoneManager.getDefaultUri(2);
            RingtoneManager.getRingtone(app.getApplicationContext(), defaultUri).play();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static final void startForegroundSafely(Service service, int i, Notification notification) {
        Checks.checkParameter(service, "<this>");
        // startForeground is called directly only on the main looper; from any other thread the
        // call is posted and runs later, so the service is not yet in the foreground when this
        // method returns.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            service.startForeground(i, notification);
        } else {
            getMainHandler().post(new ForegroundStartRunnable(service, i, notification));
        }
    }

    // The same helpers under the names other callers use.

    /** A debug log line tagged with the caller; hands on to CompatHelper.log. */
    public static void log(Object caller, String message) {
        app.compat.CompatHelper.log(caller, message);
    }

    public static void showShortToast(String message) {
        app.compat.CompatHelper.showShortToast(message);
    }

    /** The application context. */
    public static Context getContext() {
        return App.instance;
    }
}
