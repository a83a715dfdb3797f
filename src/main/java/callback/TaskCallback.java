/*
 * The default returns false, which SearchView reads as not handled, so it clears and collapses as
 * usual.
 */
package callback;

import androidx.appcompat.widget.SearchView;

/**
 * Closing a list's search box: nothing else is done, and the search box closes as usual.
 */
public interface TaskCallback extends SearchView.OnCloseListener {
    @Override
    default boolean onClose() {
        return false;
    }
}
