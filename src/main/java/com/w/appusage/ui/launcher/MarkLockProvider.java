/*
 * Runs a home-screen widget of lock shortcuts: each button opens BlackHoleActivity, mostly with a
 * type_lock extra, and text colours follow the launcher theme preferences. onEnabled, onUpdate and
 * the custom APPWIDGET_UPDATE_CLICK broadcast all call pushUpdate. pushUpdate rebuilds remoteViews
 * with buildViews and then pushes it to the widget host through AppWidgetManager. buildViews sets
 * up a first row and shows a second row only when the launcher_theme_lock_type preference is
 * non-zero. The whole build runs synchronously on the calling thread.
 */
package com.w.appusage.ui.launcher;

import app.compat.CompatHelper;
import app.compat.ResourceHolder;

import android.app.PendingIntent;
import android.appwidget.AppWidgetManager;
import android.appwidget.AppWidgetProvider;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.res.Resources;
import android.graphics.Color;
import android.view.View;
import android.widget.RemoteViews;

import com.w.appusage.R;
import com.w.appusage.ui.service.BlackHoleActivity;

import app.helper.ActivityHelper;

import intrinsics.KotlinIntrinsics;

public class MarkLockProvider extends AppWidgetProvider {

    /**
     * Shared by every instance; pushUpdate sets it true and onDisabled sets it false.
     */
    public static boolean widgetEnabled;

    public static final ActivityHelper lockSize = new ActivityHelper(25, 0);
    /** The same companion under the name some callers use. */
    public static final ActivityHelper instance = lockSize;

    /**
     * Rebuilt by buildViews and then read by pushUpdate, so the two must run in that order.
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
        CompatHelper.log(this, "onEnabled");
        // Unlike the chart providers, enabling this widget pushes a first build at once.
        pushUpdate(context);
    }

    @Override
    public final void onReceive(Context context, Intent intent) {
        super.onReceive(context, intent);
        String action = null;
        if (intent != null) {
            action = intent.getAction();
        }
        // Boot completion is only logged; the custom click action rebuilds and pushes the widget.
        if (KotlinIntrinsics.areEqual(action, Intent.ACTION_BOOT_COMPLETED)) {
           CompatHelper.log(this, "usage ----- BOOT_COMPLETED");
        } else if(KotlinIntrinsics.areEqual(action, "android.appwidget.action.APPWIDGET_UPDATE_CLICK")){
            pushUpdate(context);
        }
    }

    @Override
    public final void onUpdate(final Context context, AppWidgetManager appWidgetManager, int[] appWidgetIds) {
        super.onUpdate(context, appWidgetManager, appWidgetIds);
        CompatHelper.log(this, "onUpdate");
        pushUpdate(context);
    }

    public final void pushUpdate(Context context) {
        // buildViews catches its own errors, so a partly built remoteViews is still pushed; an
        // exception from the push itself is swallowed here.
        try {
            widgetEnabled = true;
            buildViews(context);
            AppWidgetManager widgetManager = AppWidgetManager.getInstance(context);
            KotlinIntrinsics.checkNotNull(context);
            // The ComponentName covers every placed instance of this provider, so all of them
            // receive the same views.
            widgetManager.updateAppWidget(new ComponentName(context, MarkLockProvider.class), this.remoteViews);
        } catch (Exception unused) {
        }
    }

    public final void buildViews(Context context) {
        try {
            remoteViews = new RemoteViews(context == null ? null : context.getPackageName(), R.layout.mark_lock);
            try {
                // Same mapping as the chart widgets: 1 is blue, 2 red, 3 green, and anything else
                // white.
                int theme = ResourceHolder.getInstance().getPrefInt("launcher_theme_setting", 0);
                Resources resources;
                Integer textColor = context != null && (resources = context.getResources()) != null ? Integer.valueOf(resources.getColor(theme == 1 ? R.color.quantum_googblue : (theme == 2 ? R.color.quantum_googred : (theme == 3 ? R.color.quantum_googgreen : android.R.color.white)))) : null;
                // A null context leaves textColor null; if the check rejects it, the catch skips
                // all text colouring, but labels and click intents are still set.
                KotlinIntrinsics.checkNotNull(textColor);
                int finalTextColor = textColor;
                int alpha = ResourceHolder.getInstance().getPrefInt("launcher_theme_alpha_setting", 255);
                // The alpha goes only into the text colour, for example alpha 64 on green gives
                // alpha 0x40 with green's RGB; no view alpha is set here.
                if (alpha != 255) {
                    finalTextColor = Color.argb(alpha, Color.red(textColor), Color.green(textColor), Color.blue(textColor));
                }
                // All seven text views are coloured, including those in the second row even when
                // it is hidden.
                remoteViews.setTextColor(R.id.alwaysIndicator, finalTextColor);
                remoteViews.setTextColor(R.id.mark_lock_option_1, finalTextColor);
                remoteViews.setTextColor(R.id.mark_lock_option_2, finalTextColor);
                remoteViews.setTextColor(R.id.mark_lock_option_5, finalTextColor);
                remoteViews.setTextColor(R.id.mark_lock_option_3, finalTextColor);
                remoteViews.setTextColor(R.id.mark_lock_option_4, finalTextColor);
                remoteViews.setTextColor(R.id.mark_lock_longer_2, finalTextColor);
            } catch (Exception e) {
                e.printStackTrace();
            }
            // The first row starts as 10 minutes, 20 minutes and an edit entry; the second-row
            // branch relabels option 5.
            remoteViews.setTextViewText(R.id.mark_lock_option_1, "10" + (context != null ? context.getString(R.string.time_interval_minute) : null));
            remoteViews.setTextViewText(R.id.mark_lock_option_2, "20" + (context != null ? context.getString(R.string.time_interval_minute) : null));
            remoteViews.setTextViewText(R.id.mark_lock_option_5, context != null ? context.getText(R.string.edit) : null);
            // The first row sends type_lock 0 from option 1 and 1 from option 2; the edit intent
            // carries no extra.
            Intent intent0 = new Intent(context, BlackHoleActivity.class);
            intent0.putExtra("type_lock", 0);
            // PendingIntents whose intents differ only in extras count as the same under one
            // request code, so each gets a fresh code from requestCounter.
            remoteViews.setOnClickPendingIntent(R.id.mark_lock_option_1, PendingIntent.getActivity(context, requestCounter++, intent0, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Intent intent1 = new Intent(context, BlackHoleActivity.class);
            intent1.putExtra("type_lock", 1);
            remoteViews.setOnClickPendingIntent(R.id.mark_lock_option_2, PendingIntent.getActivity(context, requestCounter++, intent1, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            Intent intent2 = new Intent(context, BlackHoleActivity.class);
            remoteViews.setOnClickPendingIntent(R.id.mark_lock_option_5, PendingIntent.getActivity(context, requestCounter++, intent2, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
            // With the extended lock type the edit entry moves to the second row
            if (ResourceHolder.getInstance().getPrefInt("launcher_theme_lock_type", 0) != 0) {
                // The second row shows.
                remoteViews.setViewVisibility(R.id.mark_lock_more_options, View.VISIBLE);
                RemoteViews remoteViews2 = remoteViews;
                // Option 5 becomes 30 minutes. Its click intent set below replaces the edit intent
                // set earlier, because the later RemoteViews action on that view wins.
                remoteViews2.setTextViewText(R.id.mark_lock_option_5, "30" + (context != null ? context.getString(R.string.time_interval_minute) : null));
                remoteViews2.setTextViewText(R.id.mark_lock_option_3, "40" + (context != null ? context.getString(R.string.time_interval_minute) : null));
                remoteViews2.setTextViewText(R.id.mark_lock_option_4, "60" + (context != null ? context.getString(R.string.time_interval_minute) : null));
                remoteViews2.setTextViewText(R.id.mark_lock_longer_2, context != null ? context.getText(R.string.edit) : null);
                Intent intent3 = new Intent(context, BlackHoleActivity.class);
                // In the extended row, option 5 sends 2, option 3 sends 3, option 4 sends 4, and
                // the edit entry in longer_2 sends no extra.
                intent3.putExtra("type_lock", 2);
                remoteViews2.setOnClickPendingIntent(R.id.mark_lock_option_5, PendingIntent.getActivity(context, requestCounter++, intent3, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                Intent intent4 = new Intent(context, BlackHoleActivity.class);
                intent4.putExtra("type_lock", 3);
                remoteViews2.setOnClickPendingIntent(R.id.mark_lock_option_3, PendingIntent.getActivity(context, requestCounter++, intent4, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                Intent intent5 = new Intent(context, BlackHoleActivity.class);
                intent5.putExtra("type_lock", 4);
                remoteViews2.setOnClickPendingIntent(R.id.mark_lock_option_4, PendingIntent.getActivity(context, requestCounter++, intent5, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                Intent intent6 = new Intent(context, BlackHoleActivity.class);
                remoteViews2.setOnClickPendingIntent(R.id.mark_lock_longer_2, PendingIntent.getActivity(context, requestCounter++, intent6, PendingIntent.FLAG_UPDATE_CURRENT | PendingIntent.FLAG_IMMUTABLE));
                // Returning keeps the second row visible; only the default path below hides it.
                return;
            }
            remoteViews.setViewVisibility(R.id.mark_lock_more_options, View.GONE);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Grows by 3 per build on the default path and by 7 with the extended row; for example, a
     * default build uses 0 to 2 and a following extended build uses 3 to 9.
     */
    public int requestCounter;
}
