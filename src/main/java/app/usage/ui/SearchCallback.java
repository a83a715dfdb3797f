/*
 * A Kotlin one-argument function object (a Lambda of arity 1) that ignores the rules it is given,
 * acts only on the held SearchView and returns Unit.
 */
package app.usage.ui;

import kotlin.jvm.internal.Lambda;
import androidx.appcompat.widget.SearchView;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Lambda;

/**
 * Called with the saved rules after an app-limit dialog that was opened from the search: it
 * closes the search view, so the screen shows the limit list again (as the back key does).
 * Kind 0 comes from the overlay-permission dialog, kind 1 from the search directly.
 */
public final class SearchCallback extends Lambda<kotlin.Unit> implements Function1<Object, kotlin.Unit> {
    public final SearchView searchView;

    public SearchCallback(SearchView searchView, int kind) {
        super(1);
        this.searchView = searchView;
    }

    @Override
    public kotlin.Unit invoke(Object savedRules) {
        // Collapses only an expanded view, so a second call does nothing.
        if (!searchView.isIconified()) {
            searchView.setIconified(true);
        }
        return kotlin.Unit.INSTANCE;
    }
}
