package m;

import android.database.DataSetObserver;

import widget.cursor.CursorListAdapter;

/**
 * Follows an adapter's cursor (AppCompat's CursorAdapter.MyDataSetObserver, under a made-up name):
 * a changed cursor makes the adapter's rows valid and redrawn, an invalidated one makes them invalid.
 */
public final class CursorDataSetObserver extends DataSetObserver {
    private final CursorListAdapter adapter;

    public CursorDataSetObserver(CursorListAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onChanged() {
        adapter.dataValid = true;
        adapter.notifyDataSetChanged();
    }

    @Override
    public void onInvalidated() {
        adapter.dataValid = false;
        adapter.notifyDataSetInvalidated();
    }
}
