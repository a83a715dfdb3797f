/*
 * Refreshes the home-screen widgets when subscribed to, then completes.
 */
package screen;

import app.usage.ui.CleanupTask;
import com.w.appusage.ui.MainActivity;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;

/**
 * Runs when the main screen comes back to the front (on an io thread): the home-screen widgets
 * are brought up to date with the newest usage data.
 */
public final class UsageLoader implements ObservableOnSubscribe<Object> {
    public final MainActivity activity;

    public UsageLoader(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void subscribe(ObservableEmitter<Object> emitter) {
        if (!activity.isFinishing()) {
            // run is called directly, so the work happens on the subscribing thread.
            new CleanupTask(1).run();
        }
        // Completes even when the activity is finishing, so subscribers always get a terminal
        // event.
        emitter.onComplete();
    }
}
