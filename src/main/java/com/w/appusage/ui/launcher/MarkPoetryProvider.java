/*
 * Runs a home-screen widget that shows a line of poetry fetched over the network and lets the user
 * fetch a new one. Framework update broadcasts and taps on the widget's icon both reach refresh.
 * refresh cancels the previous request and subscribes to a new poem fetch, whose success and error
 * consumers are given this provider and the context. applyPoetry builds a new RemoteViews into the
 * views field. It fills in the poem text, a theme colour and icon read from preferences, and two
 * click targets: the title opens MainActivity and the icon sends the custom click broadcast back
 * to this class.
 */
package com.w.appusage.ui.launcher;

import com.w.appusage.R;

import app.widget.Function1Consumer;
import app.widget.MarkPoetryUpdater;
import app.widget.SystemDialogReceiver;

import app.usage.chart.BlockManager;

import app.usage2.PoemApi;
import app.usage2.SchedulerHolder;
import app.usage2.AuthRepository;
import app.usage2.ApiResultTransformer;

import app.compat.ResourceHolder;
import app.compat.CompatHelper;

import app.result.SynchronizedLazy;
import core.AppHelper;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.w.appusage.App;
import com.w.appusage.ui.MainActivity;

import intrinsics.KotlinIntrinsics;

import io.reactivex.Single;
import io.reactivex.disposables.Disposable;

import app.helper.ActivityHelper;

public class MarkPoetryProvider extends AppWidgetProvider {
    /**
     * Static, so it is shared by every instance of this provider in the process; refresh sets it
     * to true and onDisabled sets it back to false.
     */
    public static boolean refreshing = false;

    public static final ActivityHelper widgetKey = new ActivityHelper(26, 0);
    /** The same companion under the name some callers use. */
    public static final ActivityHelper instance = widgetKey;

    /**
     * Handle to the poem request in flight; refresh disposes it before starting another so that
     * results from an older request stop reaching the consumers.
     */
    public Disposable subscription;

    public RemoteViews views;

    /**
     * Request code for the next PendingIntent. Each applyPoetry call takes two values: starting at
     * 0, the activity intent gets 0, the broadcast gets 1 and the field ends at 2, so the two
     * PendingIntents are never matched as one.
     */
    public int requestCode;

    /**
     * Rebuilds the layout from scratch into mp.views. Any exception is printed and swallowed, so a
     * failure leaves views partly filled instead of crashing the receiver.
     */
    public static final void applyPoetry(MarkPoetryProvider mp, Context context, String poetry) {
        try {
            mp.views = new RemoteViews(context != null ? context.getPackageName() : null, R.layout.mark_poetry);
            mp.views.setTextViewText(R.id.mark_title, poetry);
            mp.views.setViewVisibility(R.id.mark_subtitle_text, View.INVISIBLE);
            try {
                ResourceHolder holder = ResourceHolder.getInstance();
                // Theme 1 picks blue, 2 red, 3 the primary colour with the green icon, and any
                // other value, including the default 0, white; for example theme 2 gives
                // quantum_googred text and the launcher_setting_red icon.
                int theme = holder.getPrefInt("launcher_theme_setting", 0);
                Integer res = context != null && context.getResources() != null ? context.getResources().getColor(theme == 1 ? R.color.quantum_googblue : (theme == 2 ? R.color.quantum_googred : (theme == 3 ? R.color.colorPrimary : android.R.color.white))) : null;
                // With a null context res is null, so this throws and the inner catch skips colour
                // and icon, while the click handlers below are still attached.
                KotlinIntrinsics.checkNotNull(res);
                int color = res;
                int alpha = ResourceHolder.getInstance().getPrefInt("launcher_theme_alpha_setting", 255);
                // At the default 255 nothing changes; a stored alpha of 128 sets the icon's alpha
                // to 128 and rebuilds the text colour as Color.argb(128, r, g, b) from the theme
                // colour's own channels.
                if (alpha != 255) {
                    mp.views.setInt(R.id.mark_icon, "setAlpha", alpha);
                    color = Color.argb(alpha, Color.red(color), Color.green(color), Color.blue(color));
                }
                mp.views.setTextColor(R.id.mark_title, color);
                int icon = theme == 1 ? R.drawable.launcher_setting_blue : (theme == 2 ? R.drawable.launcher_setting_red : (theme == 3 ? R.drawable.launcher_setting_green : R.drawable.launcher_setting_white));
                mp.views.setImageViewResource(R.id.mark_icon, icon);
                // The refresh icon is shown when launcher_theme_poetry_refresh is 1, its default,
                // and removed from the layout for any other value.
                mp.views.setViewVisibility(R.id.mark_icon, ResourceHolder.getInstance().getPrefInt("launcher_theme_poetry_refresh", 1) == 1 ? View.VISIBLE : View.GONE);
            } catch (Exception e) {
                e.printStackTrace();
            }

            Intent intentOne = new Intent(context, MainActivity.class);
            PendingIntent pendingOne = PendingIntent.getActivity(context, mp.requestCode++, intentOne, PendingIntent.FLAG_IMMUTABLE | PendingIntent.FLAG_UPDATE_CURRENT);
            mp.views.setOnClickPendingIntent(R.id.mark_title, pendingOne);

            Intent clickIntent = new Intent("android.appwidget.action.poetry.APPWIDGET_UPDATE_CLICK");
            // The explicit component sends the broadcast to this provider, whose onReceive matches
            // the same action string and calls refresh.
            clickIntent.setComponent(new ComponentName("com.w.appusage", MarkPoetryProvider.class.getCanonicalName()));
            clickIntent.addFlags(Intent.FLAG_INCLUDE_STOPPED_PACKAGES);
            PendingIntent pendingIntent = PendingIntent.getBroadcast(context, mp.requestCode++, clickIntent, PendingIntent.FLAG_CANCEL_CURRENT | PendingIntent.FLAG_IMMUTABLE);
            mp.views.setOnClickPendingIntent(R.id.mark_icon, pendingIntent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public final void refresh(Context context) {
        refreshing = true;
        SystemDialogReceiver.receiverHandler.initUserPresentReceiver(context);

        // Keeps one live fetch per instance. The lazily created PoemApi's response passes through
        // ApiResultTransformer to two MarkPoetryUpdater consumers built with this provider and
        // context.
        if (subscription != null) subscription.dispose();
        SynchronizedLazy lazyInstance = AuthRepository.lazyInstance;
        BlockManager.getInstance();
        Object api = SchedulerHolder.poemApi.getValue();
        Single single = ((PoemApi) api).fetchPoem().compose(new ApiResultTransformer());
        MarkPoetryUpdater onSuccess = new MarkPoetryUpdater(this, context, 0);
        Function1Consumer successConsumer = new Function1Consumer(onSuccess, 2);
        MarkPoetryUpdater onError = new MarkPoetryUpdater(this, context, 1);
        subscription = single.subscribe(successConsumer, new Function1Consumer(onError, 3));
    }

    @Override
    public final void onDisabled(Context context) {
        super.onDisabled(context);
        // Runs when the last instance of this widget is removed.
        refreshing = false;
    }

    @Override
    public final void onEnabled(Context context) {
        super.onEnabled(context);
        CompatHelper.logDebug(this, "onEnabled");
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        // The base class turns the standard widget broadcasts into onUpdate, onEnabled or
        // onDisabled calls; the custom click action is not one of them, so it is matched here.
        super.onReceive(context, intent);
        String action = intent != null ? intent.getAction() : null;
        App app = App.instance;
        CompatHelper.logDebug(this, "usage ----- " + action + " " + AppHelper.getApp() + " " + this + " ");
        if ("android.appwidget.action.poetry.APPWIDGET_UPDATE_CLICK".equals(action)) {
            refresh(context);
        }
    }

    @Override
    public final void onUpdate(Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        CompatHelper.logDebug(this, "onUpdate");
        refresh(context);
    }
}
