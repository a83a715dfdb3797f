/*
 * Keeps the first view and returns it as the binding root. getRoot casts first to View, so first
 * must be a View or getRoot throws ClassCastException.
 */
package holder;

import android.view.View;

import androidx.viewbinding.ViewBinding;

/**
 * View holder of a small inflated layout (kind 18: the privacy dialog of SplashActivity2): the
 * root view and its text view. As a ViewBinding its root is {@code first}, which is how
 * BlockManager.bindDialogText finds the text to make clickable.
 */
public final class CardHolder implements ViewBinding {
    public final Object first;

    public CardHolder(int kind, Object first, Object second) {
        this.first = first;
    }

    @Override
    public View getRoot() {
        return (View) first;
    }
}
