package app.usage.ui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Bundle;
import android.view.Window;

import app.activity.BaseCompatActivity;
import app.compat.PicWallpaperHelper;
import app.compat.ResourceHolder;
import app.core.CoreHelper;
import app.util.AppGlobals;
import app.result.SynchronizedLazy;
import app.traffic.UsageStatsCache;
import app.usage.chart.BlockManager;
import app.usage2.AppUsageUtils;
import app.util.KotlinIntrinsics;

import com.w.appusage.App;

import java.util.ArrayList;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

/**
 * Base activity that applies the user's font scale. It also tracks live activities in
 * App.appClient, so caches are cleared once the last one is destroyed.
 */
public abstract class BaseAppActivity extends BaseCompatActivity {
    /**
     * Maps the font_size preference to a scale: -1 means no override, 1 gives 1.0, 2 gives 1.3, 3
     * gives 1.6, and any other value gives 0.8.
     */
    public static float getFontScale() {
        int prefInt = ResourceHolder.getInstance().getPrefInt("font_size", -1);
        if (prefInt == -1) {
            return -1.0f;
        }
        if (prefInt == 1) {
            return 1.0f;
        }
        if (prefInt == 2) {
            return 1.3f;
        }
        if (prefInt != 3) {
            return 0.8f;
        }
        return 1.6f;
    }

    /**
     * Returns App.getVipLevel(). Callers compare the result with 9 and 1.
     */
    public static int getThemeType() {
        App app = App.instance;
        CoreHelper.getAppInstance();
        return App.getVipLevel();
    }

    @Override
    public final void attachBaseContext(Context context) {
        float fontScale = getFontScale();
        // With no context or no override, the base context passes through unchanged.
        if (context == null || fontScale == -1.0f) {
            super.attachBaseContext(context);
            return;
        }
        Configuration configuration = context.getResources().getConfiguration();
        // A new configuration context is built only when the stored scale differs from the current
        // one.
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            context = context.createConfigurationContext(configuration);
            KotlinIntrinsics.checkNotNull(context);
        }
        super.attachBaseContext(context);
    }

    @Override
    public final Resources getResources() {
        // The scale is read on every call, so a changed preference reaches later resource lookups.
        float fontScale = getFontScale();
        if (fontScale == -1.0f) {
            Resources resources = super.getResources();
            KotlinIntrinsics.checkNotNullExpressionValue(resources, "getResources(...)");
            return resources;
        }
        Resources resources2 = super.getResources();
        KotlinIntrinsics.checkNotNullExpressionValue(resources2, "getResources(...)");
        Configuration configuration = resources2.getConfiguration();
        if (configuration.fontScale != fontScale) {
            configuration.fontScale = fontScale;
            resources2 = createConfigurationContext(configuration).getResources();
            KotlinIntrinsics.checkNotNull(resources2);
        }
        return resources2;
    }

    @Override
    public void onCreate(Bundle bundle) {
        super.onCreate(bundle);
        ((ArrayList) App.appClient.getValue()).add(this);
        boolean z = AppUsageUtils.vibrated;
        try {
            Window window = getWindow();
            // Window flags are cleared and set before the status bar colour is set to 0, which is
            // fully transparent. Failures are printed and ignored.
            window.clearFlags(201326592);
            window.getDecorView().setSystemUiVisibility(1280);
            window.addFlags(Integer.MIN_VALUE);
            window.setStatusBarColor(0);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        SynchronizedLazy synchronizedLazy = App.appClient;
        ((ArrayList) synchronizedLazy.getValue()).remove(this);
        // Caches are cleared only once the last tracked activity is destroyed. A failure in any
        // step skips the remaining steps and is printed.
        if (((ArrayList) synchronizedLazy.getValue()).isEmpty()) {
            AppUsageUtils.logDebug(this, "clearAllCaches 开始清理内存缓存");
            try {
                Map map = UsageStatsCache.sCache;
                CoreHelper.clearCache();
                BlockManager blockManager = AppGlobals.walletConfig;
                BlockManager.getCache().evictAll();
                ((ConcurrentHashMap) AppGlobals.concurrentMapLazy.getValue()).clear();
                PicWallpaperHelper.clearWallpaperCache(this);
                AppUsageUtils.logDebug(this, "clearAllCaches 清理完成");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }
}
