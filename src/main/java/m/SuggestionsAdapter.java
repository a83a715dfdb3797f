package m;

import android.app.SearchManager;
import android.app.SearchableInfo;
import android.content.ContentResolver;
import android.database.Cursor;
import android.net.Uri;
import android.view.LayoutInflater;
import android.view.View;

import widget.cursor.CursorListAdapter;

/**
 * The search suggestions adapter of a search view (AppCompat's SuggestionsAdapter, under a made-up
 * name): it asks the searchable's suggestion provider for rows matching the typed query.
 */
public abstract class SuggestionsAdapter extends CursorListAdapter {
    /** The search view whose suggestions this adapter shows. */
    public View searchView;
    /** The searchable whose suggestion provider is asked. */
    public SearchableInfo searchable;
    public LayoutInflater inflater;
    /** The layout of a drop-down row. */
    public int dropDownLayout;

    /**
     * Queries the searchable's suggestion provider for query, at most 50 rows. Returns null when the
     * searchable names no provider.
     */
    public Cursor querySuggestions(SearchableInfo searchable, String query) {
        if (searchable == null) {
            return null;
        }
        String authority = searchable.getSuggestAuthority();
        if (authority == null) {
            return null;
        }
        Uri.Builder uriBuilder = new Uri.Builder().scheme(ContentResolver.SCHEME_CONTENT).authority(authority)
                .query("").fragment("");
        String contentPath = searchable.getSuggestPath();
        if (contentPath != null) {
            uriBuilder.appendEncodedPath(contentPath);
        }
        uriBuilder.appendPath(SearchManager.SUGGEST_URI_PATH_QUERY);
        String selection = searchable.getSuggestSelection();
        String[] selectionArgs = null;
        if (selection != null) {
            selectionArgs = new String[]{query};
        } else {
            uriBuilder.appendPath(query);
        }
        uriBuilder.appendQueryParameter("limit", String.valueOf(50));
        return searchView.getContext().getContentResolver().query(uriBuilder.build(), null, selection, selectionArgs, null);
    }
}
