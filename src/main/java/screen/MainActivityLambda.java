package screen;

import app.callback.ChoiceCallback;
import app.traffic.UsageStatsCache;
import app.wallpaper.WallpaperHelper;
import com.w.appusage.ui.MainActivity;

/**
 * Lazy initializers of the main screen. Kind 1 builds the screen's usage data source (its
 * "view model"), a UsageStatsCache over the application context.
 */
public final class MainActivityLambda implements ChoiceCallback {
    public final MainActivity activity;
    public final int kind;

    public MainActivityLambda(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke() {
        UsageStatsCache cache = WallpaperHelper.createWallpaperCache(activity.getApplicationContext());
        return cache;
    }
}
