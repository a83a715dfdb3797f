/*
 * Lets a filter swap the adapter's cursor for filtered results and turn a cursor row into text.
 */
package widget.cursor;

import android.database.Cursor;

/**
 * What a {@link CursorFilter} needs of its adapter (AppCompat's CursorFilterClient, under a made-up
 * name): to take a new cursor and to show a row as text.
 */
public interface CursorAdapterHost {
    void changeCursor(Cursor cursor);

    String convertToString(Cursor cursor);
}
