/*
 * Kotlin callback for the poetry widget. Index 0 treats its argument as a fetched Gushi; any other
 * index treats it as a Throwable. Both paths choose a text, hand it to
 * MarkPoetryProvider.applyPoetry, and push provider.views to the widget host. Non-empty fetched
 * content is cached under the "MARK_POETRY" preference, so a later empty result or failure shows
 * the last cached text, or "" if none was ever stored. Every path that returns yields
 * UnitValue.INSTANCE.
 */
package app.widget;

import android.appwidget.AppWidgetManager;
import android.content.ComponentName;
import android.content.Context;
import android.text.TextUtils;
import android.widget.RemoteViews;

import app.compat.ResourceHolder;

import S4.LambdaBase;

import app.result.UnitValue;

import com.w.appusage.entity.Gushi;
import com.w.appusage.ui.launcher.MarkPoetryProvider;

import intrinsics.KotlinIntrinsics;

import kotlin.jvm.functions.Function1;

public final class MarkPoetryUpdater extends LambdaBase implements Function1 {
    public final int index;
    public final MarkPoetryProvider provider;
    public final Context context;

    public MarkPoetryUpdater(MarkPoetryProvider provider, Context context, int index) {
        this.index = index;
        this.provider = provider;
        this.context = context;
    }

    @Override  // kotlin.jvm.functions.Function1
    public final UnitValue invoke(Object obj) {
        UnitValue unitValue = UnitValue.INSTANCE;
        int i = this.index;
        Context context = this.context;
        MarkPoetryProvider provider = this.provider;
        switch (i) {
            case 0 -> {
                // The cast sits outside the try, so a non-Gushi argument throws ClassCastException
                // to the caller.
                Gushi gushi = (Gushi) obj;
                try {
                    String content;
                    ResourceHolder resourceHolder;
                    // TextUtils.isEmpty counts both null and "" as empty, so either falls back to
                    // the cached text.
                    if (!TextUtils.isEmpty(gushi.getContent())) {
                        resourceHolder = ResourceHolder.getInstance();
                        resourceHolder.putPrefString("MARK_POETRY", gushi.getContent());
                        content = gushi.getContent();
                    } else {
                        resourceHolder = ResourceHolder.getInstance();;
                        content = resourceHolder.getPrefStringOr("MARK_POETRY", "");
                    }
                    KotlinIntrinsics.checkNotNull(content);
                    MarkPoetryProvider.applyPoetry(provider, context, content);
                    AppWidgetManager instance = AppWidgetManager.getInstance(context);
                    KotlinIntrinsics.checkNotNull(context);
                    ComponentName componentName = new ComponentName(context, (Class<?>) MarkPoetryProvider.class);
                    RemoteViews views = provider.views;
                    // Updating by ComponentName replaces the views of every placed
                    // MarkPoetryProvider widget at once.
                    instance.updateAppWidget(componentName, views);
                    return unitValue;
                } catch (Exception e) {
                    return unitValue;
                }
            }
            default -> {
                ((Throwable) obj).printStackTrace();
                ResourceHolder resourceHolder = ResourceHolder.getInstance();
                String prefStringOr = resourceHolder.getPrefStringOr("MARK_POETRY", "");
                KotlinIntrinsics.checkNotNullExpressionValue(prefStringOr, "getString(...)");

                MarkPoetryProvider.applyPoetry(provider, context, prefStringOr);
                AppWidgetManager instance = AppWidgetManager.getInstance(context);
                KotlinIntrinsics.checkNotNull(context);
                ComponentName componentName = new ComponentName(context, MarkPoetryProvider.class);
                RemoteViews views = provider.views;
                instance.updateAppWidget(componentName, views);
                return unitValue;
            }
        }
    }
}
