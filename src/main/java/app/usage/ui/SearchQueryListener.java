/*
 * Runs one filter on every text change and on submit. The full list is scanned into a new list
 * under its lock, the shown list is replaced by it outside the lock, and then the list is redrawn.
 */
package app.usage.ui;

import androidx.appcompat.widget.SearchView;

import com.w.appusage.ui.CheckAppListActivity;

import java.util.ArrayList;
import java.util.Locale;

/**
 * The search box of the app list: while the user types, the shown list (appList) holds the apps
 * of the full list (allItems) whose name or package contains the text, and the search list is
 * redrawn (CheckAppListLoader kind 2). An empty text shows every app again.
 */
public final class SearchQueryListener implements SearchView.OnQueryTextListener {
    public final CheckAppListActivity activity;

    public SearchQueryListener(CheckAppListActivity activity, int kind) {
        this.activity = activity;
    }

    @Override
    public boolean onQueryTextSubmit(String query) {
        filter(query);
        // Both callbacks return true, so the SearchView takes no default action of its own on
        // submit.
        return true;
    }

    @Override
    public boolean onQueryTextChange(String text) {
        filter(text);
        return true;
    }

    private void filter(String text) {
        // Null text becomes empty and keeps every app. Other text is trimmed and lowercased with
        // Locale.ROOT, so " Chat " matches an app named "My Chat".
        String needle = text == null ? "" : text.trim().toLowerCase(Locale.ROOT);
        ArrayList<AppLimitationItem> matches = new ArrayList<>();
        synchronized (activity.allItems) {
            for (AppLimitationItem item : activity.allItems) {
                // A null name or package counts as empty and matches only the empty needle.
                String name = item.appName == null ? "" : item.appName.toLowerCase(Locale.ROOT);
                String pkg = item.packageName == null ? "" : item.packageName.toLowerCase(Locale.ROOT);
                if (needle.isEmpty() || name.contains(needle) || pkg.contains(needle)) {
                    matches.add(item);
                }
            }
        }
        activity.appList.clear();
        activity.appList.addAll(matches);
        new CheckAppListLoader(activity, 2).invoke(null);
    }
}
