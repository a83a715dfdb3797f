/*
 * Requeries the adapter's cursor when its content is reported changed, on the main thread because
 * the Handler uses the main looper, and stores the result as the adapter's dataValid flag. Nothing
 * happens when autoRequery is off or the cursor is null or closed.
 */
package widget.cursor;

import android.database.ContentObserver;
import android.database.Cursor;
import android.os.Handler;
import android.os.Looper;

/**
 * Watches the content behind an adapter's cursor (AppCompat's CursorAdapter.ChangeObserver): when
 * it changes and the adapter requeries automatically, the cursor is queried again.
 */
public final class ContentChangeObserver extends ContentObserver {
    private final CursorListAdapter adapter;

    public ContentChangeObserver(CursorListAdapter adapter) {
        super(new Handler(Looper.getMainLooper()));
        this.adapter = adapter;
    }

    @Override
    public boolean deliverSelfNotifications() {
        return true;
    }

    @SuppressWarnings("deprecation")
    @Override
    public void onChange(boolean selfChange) {
        Cursor cursor = adapter.cursor;
        if (adapter.autoRequery && cursor != null && !cursor.isClosed()) {
            adapter.dataValid = cursor.requery();
        }
    }
}
