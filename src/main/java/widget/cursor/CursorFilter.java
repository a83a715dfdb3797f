/*
 * Runs search-suggestion queries for a SuggestionsAdapter. Android's Filter calls performFiltering
 * on a worker thread and publishResults on the UI thread, and publishResults hands any new cursor
 * to changeCursor.
 */
package widget.cursor;

import android.database.Cursor;
import android.util.Log;
import android.view.View;
import android.widget.Filter;

import m.SuggestionsAdapter;

public final class CursorFilter extends Filter {
    /**
     * Set by CursorListAdapter.getFilter; the casts below need it to be a SuggestionsAdapter.
     */
    public CursorAdapterHost adapter;

    public final CharSequence convertResultToString(Object obj) {
        Cursor cursor = (Cursor) obj;
        return ((SuggestionsAdapter) this.adapter).convertToString(cursor);
    }

    public final FilterResults performFiltering(CharSequence charSequence) {
        // A null constraint is queried as an empty string.
        String query = charSequence == null ? "" : charSequence.toString();
        SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this.adapter;
        Cursor cursor = null;
        View searchView = suggestionsAdapter.searchView;
        // While the search view or its window is hidden, no query runs and the result is empty.
        if (searchView.getVisibility() == View.VISIBLE && searchView.getWindowVisibility() == View.VISIBLE) {
            try {
                Cursor queried = suggestionsAdapter.querySuggestions(suggestionsAdapter.searchable, query);
                if (queried != null) {
                    // getCount is called here so the cursor does its counting work on the filter
                    // thread, not later on the UI thread.
                    queried.getCount();
                    cursor = queried;
                }
            } catch (RuntimeException e) {
                // A failing query is logged and treated like no result.
                Log.w("SuggestionsAdapter", "Search suggestions query threw an exception.", e);
            }
        }
        FilterResults filterResults = new FilterResults();
        if (cursor != null) {
            filterResults.count = cursor.getCount();
            filterResults.values = cursor;
        } else {
            filterResults.count = 0;
            filterResults.values = null;
        }
        return filterResults;
    }

    public final void publishResults(CharSequence charSequence, FilterResults filterResults) {
        CursorAdapterHost cursorAdapterHost = this.adapter;
        Cursor cursor = ((CursorListAdapter) cursorAdapterHost).cursor;
        Object obj = filterResults.values;
        // An empty result keeps the current cursor, and the same cursor again is skipped, so
        // changeCursor runs only for a real replacement and then closes the old cursor.
        if (obj != null && obj != cursor) {
            Cursor newCursor = (Cursor) obj;
            ((SuggestionsAdapter) cursorAdapterHost).changeCursor(newCursor);
        }
    }
}
