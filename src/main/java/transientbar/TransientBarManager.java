/*
 * One instance, made on the first getInstance, keeps at most two records: the shown bar and one
 * waiting bar. showNext calls Callback.show, and the bar's onShown then schedules a timeout
 * message on a main-thread Handler. When that message arrives, handleTimeout dismisses the bar.
 * The bar's onDismissed then clears currentRecord and promotes nextRecord. Callbacks are matched
 * by identity through TransientBarRecord.isBar.
 */
package transientbar;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

/**
 * Shows one message bar at a time (Material's SnackbarManager, under a made-up name): a current bar
 * and the next one waiting; the current one goes away when its time is up, and a new bar asks it to
 * go first. Callers change the records under {@link #lock}.
 */
public final class TransientBarManager {
    /** What the manager asks of a bar. */
    public interface Callback {
        void show();

        void dismiss(int event);
    }

    private static final int MSG_TIMEOUT = 0;
    private static final int SHORT_DURATION_MS = 1500;
    private static final int LONG_DURATION_MS = 2750;

    private static TransientBarManager instance;

    public final Object lock = new Object();
    public final Handler handler;
    public TransientBarRecord currentRecord;
    public TransientBarRecord nextRecord;

    private TransientBarManager() {
        // Built on the main looper, so timeouts are handled on the main thread whichever thread
        // schedules them; other message codes fall through.
        handler = new Handler(Looper.getMainLooper(), new Handler.Callback() {
            @Override
            public boolean handleMessage(Message message) {
                if (message.what == MSG_TIMEOUT) {
                    handleTimeout((TransientBarRecord) message.obj);
                    return true;
                }
                return false;
            }
        });
    }

    public static TransientBarManager getInstance() {
        if (instance == null) {
            instance = new TransientBarManager();
        }
        return instance;
    }

    public boolean isCurrent(Callback callback) {
        synchronized (lock) {
            return currentRecord != null && currentRecord.isBar(callback);
        }
    }

    /** Asks the bar of the record to go away; false when it is gone already. */
    public boolean cancel(TransientBarRecord record, int event) {
        Callback callback = record.callback.get();
        if (callback != null) {
            // Removing by the record as token drops its pending timeout, so it does not fire again
            // after this dismissal.
            handler.removeCallbacksAndMessages(record);
            callback.dismiss(event);
            return true;
        }
        return false;
    }

    /** Shows the waiting bar, if there is one, as the current bar. */
    public void showNext() {
        synchronized (lock) {
            if (nextRecord != null) {
                currentRecord = nextRecord;
                nextRecord = null;
                // If the waiting bar was collected, current is left empty rather than holding a
                // bar that no longer exists.
                Callback callback = currentRecord.callback.get();
                if (callback != null) {
                    callback.show();
                } else {
                    currentRecord = null;
                }
            }
        }
    }

    /** Starts the current bar's time (none for -2). */
    public void scheduleTimeout(TransientBarRecord record) {
        // Worked values: 3000 waits 3000 ms; -1 waits 1500 ms; 0, and any other value at or below
        // 0 except -1 and -2, waits 2750 ms; -2 schedules nothing.
        if (record.duration == -2) {
            return;
        }
        int durationMs = LONG_DURATION_MS;
        if (record.duration > 0) {
            durationMs = record.duration;
        } else if (record.duration == -1) {
            durationMs = SHORT_DURATION_MS;
        }
        // An earlier timeout of the same record is removed first, so scheduling again restarts the
        // wait instead of adding a second message.
        handler.removeCallbacksAndMessages(record);
        handler.sendMessageDelayed(Message.obtain(handler, MSG_TIMEOUT, record), durationMs);
    }

    void onShown(Callback callback) {
        synchronized (lock) {
            if (currentRecord != null && currentRecord.isBar(callback)) {
                scheduleTimeout(currentRecord);
            }
        }
    }

    void onDismissed(Callback callback) {
        synchronized (lock) {
            if (currentRecord != null && currentRecord.isBar(callback)) {
                // Clearing current before showNext lets the waiting bar take over; if nothing
                // waits, the manager ends up empty.
                currentRecord = null;
                if (nextRecord != null) {
                    showNext();
                }
            }
        }
    }

    private void handleTimeout(TransientBarRecord record) {
        synchronized (lock) {
            // A timeout counts only for a record that is still current or waiting; one for a
            // replaced record does nothing.
            if (currentRecord == record || nextRecord == record) {
                // 2: the bar's time is up (BaseTransientBottomBar's DISMISS_EVENT_TIMEOUT).
                cancel(record, 2);
            }
        }
    }
}
