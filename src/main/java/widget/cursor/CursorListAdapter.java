/*
 * Backs a list or drop-down with a database Cursor. changeCursor swaps the cursor, moves the
 * content and data-set observers from the old cursor to the new one, tells views about the change
 * and then closes the old cursor. dataValid and rowIdColumn record whether rows can be read and
 * where the "_id" column is. The row methods move the shared cursor to the asked position before
 * reading it or passing it to the subclass's newView and bindView. getFilter creates one
 * CursorFilter lazily, and that filter feeds query results back through changeCursor.
 */
package widget.cursor;

import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.Filter;
import android.widget.Filterable;

import text.StringFormatter;

import m.CursorDataSetObserver;
import m.SuggestionsAdapter;

public abstract class CursorListAdapter extends BaseAdapter implements Filterable, CursorAdapterHost {
    public ContentChangeObserver changeObserver;
    public Cursor cursor;
    /**
     * True only while a non-null cursor is installed through changeCursor; every read checks it
     * first.
     */
    public boolean dataValid;
    public CursorDataSetObserver dataSetObserver;
    public CursorFilter filter;
    public boolean autoRequery;
    /**
     * Index of the cursor's "_id" column, or -1 when there is no cursor.
     */
    public int rowIdColumn;


    /**
     * Passing the cursor already held does nothing and does not close it.
     */
    public void changeCursor(Cursor cursor) {
        Cursor oldCursor = this.cursor;
        if (cursor != oldCursor) {
            if (oldCursor != null) {
                ContentChangeObserver contentChangeObserver = this.changeObserver;
                if (contentChangeObserver != null) {
                    oldCursor.unregisterContentObserver(contentChangeObserver);
                }
                CursorDataSetObserver cursorDataSetObserver = this.dataSetObserver;
                if (cursorDataSetObserver != null) {
                    oldCursor.unregisterDataSetObserver(cursorDataSetObserver);
                }
            }
            this.cursor = cursor;

            if (cursor != null) {
                ContentChangeObserver contentChangeObserver = this.changeObserver;
                if (contentChangeObserver != null) {
                    cursor.registerContentObserver(contentChangeObserver);
                }

                CursorDataSetObserver cursorDataSetObserver = this.dataSetObserver;
                if (cursorDataSetObserver != null) {
                    cursor.registerDataSetObserver(cursorDataSetObserver);
                }

                // A cursor without an "_id" column makes this throw after the cursor is stored and
                // its observers are registered, but before dataValid is set, views are notified or
                // the old cursor is closed.
                this.rowIdColumn = cursor.getColumnIndexOrThrow("_id");
                this.dataValid = true;

                notifyDataSetChanged();
            } else {
                this.rowIdColumn = -1;
                this.dataValid = false;

                notifyDataSetInvalidated();
            }
            if (oldCursor != null) {
                // The old cursor is closed only after its observers are removed and views are
                // notified about the new data.
                oldCursor.close();
            }
        }
    }

    public final int getCount() {
        if (this.dataValid && this.cursor != null) {
            return this.cursor.getCount();
        } else {
            return 0;
        }
    }

    /**
     * Drop-down rows are inflated from the SuggestionsAdapter's drop-down layout; null comes back
     * while no valid cursor is held, and the result of moveToPosition is not checked.
     */
    public View getDropDownView(int i, View view, ViewGroup viewGroup) {
        if (this.dataValid) {
            this.cursor.moveToPosition(i);
            if (view == null) {
                SuggestionsAdapter suggestionsAdapter = (SuggestionsAdapter) this;
                view = suggestionsAdapter.inflater.inflate(suggestionsAdapter.dropDownLayout, viewGroup, false);
            }
            bindView(view, this.cursor);
            return view;
        }
        return null;
    }

    public final Filter getFilter() {
        // One filter is created per adapter and reused on later calls.
        if (this.filter == null) {
            CursorFilter cursorFilter = new CursorFilter();
            cursorFilter.adapter = this;
            this.filter = cursorFilter;
        }
        return this.filter;
    }

    public final Object getItem(int i) {
        if (!this.dataValid || this.cursor == null) {
            return null;
        }
        // The item is the shared cursor itself, moved to row i, so any later move changes what an
        // earlier caller holds.
        this.cursor.moveToPosition(i);
        return cursor;
    }

    public final long getItemId(int i) {
        if (this.dataValid) {
            Cursor current = this.cursor;
            if (current != null && current.moveToPosition(i)) {
                return this.cursor.getLong(this.rowIdColumn);
            }
        }
        // 0 is returned when there is no valid cursor or the position cannot be reached.
        return 0;
    }

    public View getView(int i, View view, ViewGroup viewGroup) {
        // Unlike getDropDownView, this throws instead of returning null when there is no valid
        // cursor or the row cannot be reached.
        if (this.dataValid) {
            if (this.cursor.moveToPosition(i)) {
                if (view == null) {
                    view = newView(viewGroup);
                }
                bindView(view, this.cursor);
                return view;
            }
            throw new IllegalStateException(StringFormatter.concat("couldn't move cursor to position ", i));
        }
        throw new IllegalStateException("this should only be called when the cursor is valid");
    }

    public abstract void bindView(View view, Cursor cursor);

    public abstract String convertToString(Cursor cursor);

    public abstract View newView(ViewGroup viewGroup);
}
