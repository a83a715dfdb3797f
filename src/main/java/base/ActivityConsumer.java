/*
 * Passes every click it receives to a new UiActionRunner for the activity, with action number 1. A
 * fresh runner is created for each event, and the click value goes to run.
 */
package base;

import com.w.appusage.ui.main.WeekDataActivity;

import app.usage.ui.UiActionRunner;
import io.reactivex.functions.Consumer;

/**
 * Clicks on the week screen. Kind 1 (the date header) opens the range picker.
 */
public final class ActivityConsumer implements Consumer<Object> {
    public final WeekDataActivity activity;

    public ActivityConsumer(WeekDataActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object click) {
        new UiActionRunner(activity, 1).run(click);
    }
}
