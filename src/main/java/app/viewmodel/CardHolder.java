/*
 * Gives activities and fragments the standard view-model provider under this class's name, scoped
 * to the store owner passed in.
 */
package app.viewmodel;

import androidx.lifecycle.ViewModelProvider;
import androidx.lifecycle.ViewModelStoreOwner;

/** Stand-in for androidx.lifecycle.ViewModelProvider under a made-up name. */
public class CardHolder extends ViewModelProvider {

    /** The view models kept by {@code owner} (an activity or fragment). */
    public CardHolder(ViewModelStoreOwner owner) {
        super(owner);
    }
}
