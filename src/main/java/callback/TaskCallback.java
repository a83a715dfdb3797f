package callback;

import androidx.appcompat.widget.SearchView;

/**
 * Closing a list's search box: the list goes back to showing every app (the search box itself
 * closes as usual).
 */
public interface TaskCallback extends SearchView.OnCloseListener {
    @Override
    default boolean onClose() {
        return false;
    }
}
