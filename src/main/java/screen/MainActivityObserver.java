/*
 * Dispatches main screen callbacks by kind.
 */
package screen;

import app.usage2.AppUsageUtils;
import com.w.appusage.ui.MainActivity;
import kotlin.Unit;
import kotlin.jvm.functions.Function1;

/**
 * Callbacks of the main screen. Kind 0 receives the version-check answer (only logged), kind 1 a
 * data-refresh event (reloads the shown day), kind 3 the end of the start-up database work (builds
 * the content and wires the views).
 */
public final class MainActivityObserver implements Function1 {
    public final MainActivity activity;
    public final int kind;

    public MainActivityObserver(MainActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final Object invoke(Object value) {
        switch (kind) {
            case 0:
                AppUsageUtils.logDebug(activity, "check version " + value);
                break;
            case 1:
                // Skipped while the activity is finishing, so a closing screen's views are not
                // reloaded.
                if (!activity.isFinishing()) {
                    activity.showDay(MainActivity.dayIndex);
                }
                break;
            // Handles kind 3 and any other value besides 0 and 1.
            default:
                if (!activity.isFinishing()) {
                    MainActivity.initContent(activity);
                    MainActivity.setupViews(activity);
                }
                break;
        }
        return Unit.INSTANCE;
    }
}
