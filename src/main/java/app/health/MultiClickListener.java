/*
 * Counts taps on the day-limit text and, once seven taps fall within three seconds, launches a
 * TaskRunner for the package through ActivityHelper. The hit array is shared with the overlay show
 * that created it and serves as a sliding window over the last seven tap times.
 */
package app.health;

import app.usage.ui.Constants;
import app.usage.ui.TaskRunner;
import intrinsics.KotlinIntrinsics;
import app.helper.ActivityHelper;

import android.os.SystemClock;
import android.view.View;

public final class MultiClickListener implements View.OnClickListener {

    /**
     * The array must have at least seven slots, because onClick copies six entries and writes
     * index 6.
     */
    public final long[] hits;
    public final OverlayLockManager owner;
    public final String packageName;
    public MultiClickListener(long[] hits, OverlayLockManager owner, String packageName) {
        this.hits = hits;
        this.owner = owner;
        this.packageName = packageName;
    }

    @Override

    public final void onClick(View view) {
        long[] hits = this.hits;
        KotlinIntrinsics.checkNotNullParameter(hits, "$mHits");
        OverlayLockManager manager = this.owner;
        KotlinIntrinsics.checkNotNullParameter(manager, "this$0");
        String packageName = this.packageName;
        KotlinIntrinsics.checkNotNullParameter(packageName, "$packageName");
        // Shifts the entries left by one, dropping the oldest, and then stores the new tap in the
        // last slot. Slot 0 ends up holding the seventh-newest tap, and stays 0 until seven taps
        // have been made.
        System.arraycopy(hits, 1, hits, 0, 6);
        // Example: at uptime 10000, with hits[0] at 7500, 7500 >= 7000, so the launch fires; with
        // hits[0] at 6000 it does not.
        hits[6] = SystemClock.uptimeMillis();
        // seven taps within three seconds
        if (hits[0] >= SystemClock.uptimeMillis() - 3000) {
            int constant = Constants.VALUE;
            TaskRunner taskRunner = new TaskRunner(1, manager, packageName);
            // The hit array is not cleared after launching, so every further tap within three
            // seconds of hits[0] launches again.
            ActivityHelper.launch(manager.context, true, taskRunner);
        }
    }
}
