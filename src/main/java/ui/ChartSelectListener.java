/*
 * Writes true under the tour id into the IntroTour.PREFS preferences through apply, which saves in
 * the background; a repeated close just writes true again.
 */
package ui;

import android.app.Activity;
import android.content.Context;

import intro.IntroTour;

/**
 * The coach-mark tour's listener (see intro.IntroTour): when the user closes a tour its id is
 * stored as seen, so a tour with that id is not shown again (unless it is idempotent).
 */
public final class ChartSelectListener implements IntroTour.Listener {
    public final Activity activity;

    public ChartSelectListener(Activity activity) {
        this.activity = activity;
    }

    @Override
    public void onUserClicked(String id) {
        // A tour without an id has nothing to record.
        if (id == null) {
            return;
        }
        activity.getSharedPreferences(IntroTour.PREFS, Context.MODE_PRIVATE).edit().putBoolean(id, true).apply();
    }
}
