/*
 * Runs a home-screen widget with an all-time usage title, a chart image and a settings button,
 * themed from the launcher preferences. onUpdate and the custom APPWIDGET_UPDATE_CLICK broadcast
 * both call refreshWidget. refreshWidget disposes the previous load, starts a BackgroundTask with
 * tag 2 over a fresh UsageTracker on RxJava's single scheduler, and delivers the result on the
 * main thread. The static updateWidget takes a provider and an AppChartWidgetItemV2, builds a new
 * mark_chart RemoteViews for that provider, and draws the chart with MarkChartRenderer.
 */
package com.w.appusage.ui.launcher;

import app.background.BackgroundTask;
import app.compat.ResourceHolder;
import app.traffic.UsageTracker;
import app.ui.list.DispatchCallback;
import app.usage2.AppUsageUtils;
import app.wallpaper.WallpaperHelper;
import app.widget.AppChartWidgetItemV2;
import app.widget.Function1Consumer;
import app.widget.MarkChartRenderer;
import app.widget.SystemDialogReceiver;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.text.SpannableString;
import android.widget.RemoteViews;

import com.bumptech.glide.d_2;
import com.w.appusage.R;
import com.w.appusage.ui.MainActivity;

import app.helper.ActivityHelper;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

public class MarkChartProvider extends AppWidgetProvider {

    /**
     * Static and shared by every instance; each refreshWidget sets it true, and onDisabled clears
     * it.
     */
    public static boolean widgetEnabled;

    public static long lastUpdate;

    public static final ActivityHelper chartSize = new ActivityHelper(24, 0);
    /** The same companion under the name some callers use. */
    public static final ActivityHelper Companion = chartSize;

    /**
     * refreshWidget disposes this before subscribing again, so at most one load per instance still
     * delivers a result.
     */
    public Disposable updateSubscription;
    /**
     * A fresh RemoteViews is assigned on every updateWidget call, so nothing from an earlier build
     * survives.
     */
    public RemoteViews remoteViews;

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        widgetEnabled = false;
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        AppUsageUtils.logDebug(this, "onEnabled");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The superclass dispatches standard widget broadcasts such as update and disabled; only
        // the custom click action and boot completion are checked below.
        super.onReceive(context, intent);
        // A null intent leaves this null, so no branch below runs.
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        AppUsageUtils.logDebug(this, "usage ----- " + action + " " + WallpaperHelper.getAppInstance()+" "+this+" ");
        // The settings button's broadcast from updateWidget sends this action, so a tap on that
        // button starts a reload.
        if (KotlinIntrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_UPDATE_CLICK")) {
            refreshWidget(context);
        } else if (KotlinIntrinsics.areEqual(action, Intent.ACTION_BOOT_COMPLETED)) {
            // Boot completion is only logged here and starts no load.
            AppUsageUtils.logDebug(this, "usage ----- BOOT_COMPLETED");
        }
    }

    @Override
    public final void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppUsageUtils.logDebug(this, "onUpdate");
        refreshWidget(context);
    }

    public final void refreshWidget(final Context context) {
        widgetEnabled = true;

        SystemDialogReceiver.receiverHandler.initUserPresentReceiver(context);

        if (updateSubscription != null) {
            updateSubscription.dispose();
        }
        KotlinIntrinsics.checkNotNull(context);
        UsageTracker usageTracker = WallpaperHelper.createUsageLoader(context);
        // Usage data is loaded on a background thread and the widget is built on the main thread
        this.updateSubscription =
              Observable.create(new BackgroundTask(this, usageTracker, context, 2))
                    .subscribeOn(Schedulers.single())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new Function1Consumer(new DispatchCallback(14, this, context), 1));
    }

    /**
     * Every step sits inside a catch that prints the error; a failure part-way leaves remoteViews
     * partly built rather than throwing.
     */
    public static final void updateWidget(MarkChartProvider provider, Context context, AppChartWidgetItemV2 result) {
        try {
            provider.remoteViews = new RemoteViews(
                  context == null ? null : context.getPackageName(),
                  R.layout.mark_chart);
            // If d_2.w throws, the title stays this plain SpannableString.
            CharSequence allTimeTitle = new SpannableString(result.allTimeWidget);
            try {
                allTimeTitle = d_2.w(result.allTimeWidget);
            }catch (Exception e){
                e.printStackTrace();
            }

            if(provider.remoteViews != null) {
                provider.remoteViews.setTextViewText(R.id.allTime, allTimeTitle);
            }

            // This inner catch protects only the styling, so the title and the click targets are
            // still set when it fails.
            try {
                // 1 maps to blue, 2 to red and 3 to green; 0, the default, and every other value
                // map to white, both here and for the settings icon.
                int theme = ResourceHolder.getInstance().getPrefInt(
                      "launcher_theme_setting", 0);
                Integer textColor = null;
                if (context != null) {
                    Resources resources = context.getResources();
                    if (resources != null) {
                        textColor = resources.getColor(
                              theme == 1 ? R.color.quantum_googblue :
                                    (theme == 2 ? R.color.quantum_googred :
                                          (theme == 3 ? R.color.quantum_googgreen : android.R.color.white)));
                    }
                }

                // A null context leaves textColor null; if the check rejects it, the catch skips
                // colours, chart and icon.
                KotlinIntrinsics.checkNotNull(textColor);

                // The default of 255 leaves both the text colour and the button's alpha untouched.
                final int alpha = ResourceHolder.getInstance().getPrefInt(
                      "launcher_theme_alpha_setting", 255);
                int finalTextColor = textColor;

                if(alpha != 255){
                    if(provider.remoteViews != null) {
                        provider.remoteViews.setInt(
                              R.id.settingButton, "setAlpha", alpha);
                    }
                    // Only the alpha byte changes; for example, blue with alpha 128 keeps its red,
                    // green and blue values with alpha 0x80.
                    finalTextColor = Color.argb(
                          alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
                }

                if(provider.remoteViews != null) {
                    provider.remoteViews.setTextColor(
                          R.id.allTime, finalTextColor);
                }

                // drawChart receives the opaque theme colour and the alpha separately, not the
                // blended finalTextColor.
                Bitmap bitmap = ((MarkChartRenderer) MarkChartRenderer.instance.getValue()).drawChart(
                      context, textColor, alpha, result);

                if(provider.remoteViews != null) {
                    provider.remoteViews.setImageViewBitmap(R.id.markChart, bitmap);
                }

                int icon = theme == 1 ? R.drawable.launcher_setting_blue :
                      (theme == 2 ? R.drawable.launcher_setting_red :
                            (theme == 3 ? R.drawable.launcher_setting_green : R.drawable.launcher_setting_white));

                if(provider.remoteViews != null) {
                    provider.remoteViews.setImageViewResource(R.id.settingButton, icon);
                }

            } catch (Exception e){
                e.printStackTrace();
            }

            Intent intent = new Intent(context, MainActivity.class);
            // Each build takes three codes; on one instance, the first build uses 0 to 2 and the
            // second uses 3 to 5.
            int i = provider.pendingIntentCounter++;
            PendingIntent pendingIntent = PendingIntent.getActivity(context, i, intent, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);

            if(provider.remoteViews != null) {
                provider.remoteViews.setOnClickPendingIntent(R.id.allTime, pendingIntent);
            }

            // The chart opens MainActivity as well, under a separate request code.
            Intent intentUpdate = new Intent(context, MainActivity.class);
            PendingIntent pendingUpdate = PendingIntent.getActivity(context, provider.pendingIntentCounter++,
                  intentUpdate, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if(provider.remoteViews != null) {
                provider.remoteViews.setOnClickPendingIntent(R.id.markChart, pendingUpdate);
            }

            // Naming this provider as the component routes the custom-action broadcast here, and
            // FLAG_INCLUDE_STOPPED_PACKAGES allows delivery while the app is stopped.
            Intent intentUp = new Intent("android.appwidget.action.APPWIDGET_UPDATE_CLICK");
            intentUp.setComponent(new ComponentName("com.w.appusage", MarkChartProvider.class.getCanonicalName()));
            intentUp.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // FLAG_CANCEL_CURRENT cancels an existing matching PendingIntent before this one is
            // made.
            PendingIntent pendingUp = PendingIntent.getBroadcast(context, provider.pendingIntentCounter++,
                  intentUp, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            if(provider.remoteViews != null) {
                provider.remoteViews.setOnClickPendingIntent(R.id.settingButton, pendingUp);
            }

        } catch (Exception e){
            e.printStackTrace();
        }
    }

    // Request codes keep each PendingIntent of the widget distinct
    public int pendingIntentCounter;
}
