/*
 * Runs a compact home-screen widget that shows only the usage title from the app-wide widget item
 * and a refresh icon, hiding the count and subtitle views. It shares its layout steps and refresh
 * path with the full usage widget. refresh runs an ActionHandler source on the single background
 * scheduler and passes main-thread results to a ResultHandler built with this provider, its loader
 * and the context. applyContent rebuilds the RemoteViews in the views field with the title, theme
 * colour, icon and two click targets. Update broadcasts and icon taps both call refresh.
 */
package com.w.appusage.ui.launcher;

import com.w.appusage.R;

import app.traffic.UsageTracker;

import app.usage.ui.ResultHandler;
import app.usage.ui.ActionHandler;

import app.widget.AppWidgetItem;
import app.widget.Function1Consumer;
import app.widget.SystemDialogReceiver;

import app.usage2.AppUsageUtils;

import app.compat.ResourceHolder;

import core.AppHelper;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.SpannableString;
import android.view.View;
import android.widget.RemoteViews;

import com.bumptech.glide.d_2;
import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.schedulers.Schedulers;

import app.helper.ActivityHelper;

public class MarkSimpleProvider extends AppWidgetProvider {
    public static long lastUpdateTime = 0;
    /**
     * Static across instances; true after any refresh, false again once onDisabled runs.
     */
    public static boolean refreshing = false;

    public static final ActivityHelper widgetKey = new ActivityHelper(28, 0);
    /** The same companion under the name some callers use. */
    public static final ActivityHelper Companion = widgetKey;

    /**
     * Disposed at the start of each refresh so that only the newest load delivers results to this
     * instance.
     */
    public Disposable subscription;

    public RemoteViews views;

    /**
     * Advanced twice per applyContent call, one code for the activity intent and one for the
     * broadcast.
     */
    public int requestCode;

    public static final void applyContent(MarkSimpleProvider mp, Context context) {
        try {
            mp.views = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.mark_simple);
            App app = App.instance;
            // A null widget item makes this read throw, and the outer catch then skips every later
            // step.
            String groupTag = ((AppWidgetItem) AppHelper.getApp().widgetItem.getValue()).allTimeWidget;
            SpannableString spannableString = new SpannableString(groupTag);
            try {
                // On an exception from d_2.w the plain SpannableString built above stays in use.
                spannableString = d_2.w(groupTag);
            } catch (Exception e) {
                e.printStackTrace();
            }
            mp.views.setTextViewText(R.id.mark_title, spannableString);
            // The count views are GONE so they take no space, while the subtitle is INVISIBLE and
            // still keeps its place in the layout.
            mp.views.setViewVisibility(R.id.mark_count_text, View.GONE);
            mp.views.setViewVisibility(R.id.mark_count_label, View.GONE);
            mp.views.setViewVisibility(R.id.mark_subtitle_text, View.INVISIBLE);
            try {
                ResourceHolder holder = ResourceHolder.getInstance();
                int theme = holder.getPrefInt("launcher_theme_setting", 0);
                // Theme 1 maps to blue, 2 to red, 3 to the primary colour and any other value to
                // white; a null context makes res null and the check below throws into the inner
                // catch.
                Integer res = context != null && context.getResources() != null ? context.getResources().getColor(theme == 1 ? R.color.quantum_googblue : (theme == 2 ? R.color.quantum_googred : (theme == 3 ? R.color.colorPrimary : android.R.color.white))) : null;
                KotlinIntrinsics.checkNotNull(res);
                int color = res;
                int alpha = ResourceHolder.getInstance().getPrefInt("launcher_theme_alpha_setting", 255);
                // With the default 255 the colour is used as is; with 200 the icon alpha is set to
                // 200 and the text colour gets alpha 200.
                if (alpha != 255) {
                    mp.views.setInt(R.id.mark_icon, "setAlpha", alpha);
                    color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                }
                // Only the title is coloured, since the other text views are hidden.
                mp.views.setTextColor(R.id.mark_title, color);
                int icon = theme == 1 ? R.drawable.launcher_setting_blue : (theme == 2 ? R.drawable.launcher_setting_red : (theme == 3 ? R.drawable.launcher_setting_green : R.drawable.launcher_setting_white));
                mp.views.setImageViewResource(R.id.mark_icon, icon);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intentOne = new Intent(context, MainActivity.class);
            PendingIntent pendingOne = PendingIntent.getActivity(context, mp.requestCode++, intentOne, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mp.views.setOnClickPendingIntent(R.id.mark_title, pendingOne);

            Intent clickIntent = new Intent("android.appwidget.action.APPWIDGET_UPDATE_CLICK");
            clickIntent.setComponent(new ComponentName("com.w.appusage", MarkSimpleProvider.class.getCanonicalName()));
            clickIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            // FLAG_CANCEL_CURRENT cancels any earlier matching broadcast PendingIntent, so the
            // icon holds only the newest one.
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, mp.requestCode++, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mp.views.setOnClickPendingIntent(R.id.mark_icon, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refresh(Context context) {
        refreshing = true;
        SystemDialogReceiver.receiverHandler.initUserPresentReceiver(context);

        // Ends the previous load before a new loader is created.
        if (subscription != null) subscription.dispose();
        KotlinIntrinsics.checkNotNull(context);
        UsageTracker loader = AppHelper.createUsageLoader(context);
        // Work runs on the shared single background thread, and emissions come back on the main
        // thread for the ResultHandler.
        Observable obs = Observable.create(new ActionHandler(4, this, loader)).subscribeOn(Schedulers.single())
                .observeOn(AndroidSchedulers.mainThread());
        ResultHandler handler = new ResultHandler(this, loader, context, 2);
        subscription = obs.subscribe(new Function1Consumer(handler, 5));
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        // Called once the last widget of this kind is removed, clearing the shared flag.
        refreshing = false;
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        AppUsageUtils.logDebug(this, "onEnabled");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class dispatches the standard widget broadcasts; only the two actions below are
        // checked here.
        super.onReceive(context, intent);
        String action = intent != null ? intent.getAction() : null;
        App app = App.instance;
        AppUsageUtils.logDebug(this, "usage ----- " + action + " " + AppHelper.getApp() + " " + this + " ");
        if ("android.appwidget.action.APPWIDGET_UPDATE_CLICK".equals(action)) {
            refresh(context);
        } else if (Intent.ACTION_BOOT_COMPLETED.equals(action)) {
            AppUsageUtils.logDebug(this, "usage ----- BOOT_COMPLETED");
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        AppUsageUtils.logDebug(this, "onUpdate");
        // Each framework update starts a new load through refresh, cancelling any earlier one.
        refresh(context);
    }
}
