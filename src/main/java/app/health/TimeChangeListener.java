/*
 * Supplies a TimePicker change listener with four branches picked by type: 0 and 1 read
 * BlockTimingActivity.DEFAULT_VALUE, while 2 and any other value read
 * TimeRangeDialogBuilder.FLAG_NONE. Each branch returns at once.
 */
package app.health;

import android.widget.TimePicker;

import com.w.appusage.ui.service.BlockTimingActivity;

import app.util.TimeRangeDialogBuilder;

public final class TimeChangeListener implements TimePicker.OnTimeChangedListener {
    /**
     * Values other than 0, 1 and 2 take the default branch.
     */
    public final int type;

    public TimeChangeListener(int type) {
        this.type = type;
    }

    // No variant reacts to the new time; each one only reads a static field of its owner.
    @Override
    public final void onTimeChanged(TimePicker picker, int hourOfDay, int minute) {
        switch (this.type) {
            case 0: {
                int defaultValue = BlockTimingActivity.DEFAULT_VALUE;
                return;
            }
            case 1: {
                int defaultValue = BlockTimingActivity.DEFAULT_VALUE;
                return;
            }
            case 2: {
                int flag = TimeRangeDialogBuilder.FLAG_NONE;
                return;
            }
            default: {
                int flag = TimeRangeDialogBuilder.FLAG_NONE;
                return;
            }
        }
    }
}
