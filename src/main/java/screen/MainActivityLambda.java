package screen;

import S4.LambdaBase;
import android.util.Log;
import app.wallpaper.WallpaperHelper;
import com.w.appusage.ui.MainActivity;
import functions.ChoiceCallback;

/**
 * Lambdas of the main screen. Kind 1 builds the screen's usage cache (its lazily made view
 * model). Kind 0 is the action behind the community icon, run after the password check; the
 * first commit does not show which screen it opens, so it only logs the tap.
 */
public final class MainActivityLambda extends LambdaBase implements ChoiceCallback {
    public final MainActivity activity;
    public final int kind;

    public MainActivityLambda(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public Object invoke() {
        if (kind == 1) {
            return WallpaperHelper.createWallpaperCache(activity);
        }
        Log.d("MainActivity", "community icon tapped");
        return kotlin.Unit.INSTANCE;
    }
}
