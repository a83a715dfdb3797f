package screen;

import com.w.appusage.ui.ExportActivity;

import app.usage.ui.UiActionRunner;
import io.reactivex.functions.Consumer;

/**
 * A tap on the export screen's date range opens the range picker (UiActionRunner kind 0).
 */
public final class RangeClickConsumer implements Consumer<Object> {
    public final ExportActivity activity;

    public RangeClickConsumer(ExportActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public final void accept(Object click) {
        new UiActionRunner(activity, 0).run(click);
    }
}
