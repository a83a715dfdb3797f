/*
 * findChildView walks the root's direct children in order and returns the first match from each
 * child's findViewById, which also checks that child itself. A root that is not a ViewGroup, or a
 * search with no match, gives null.
 */
package views;

import android.view.View;
import android.view.ViewGroup;

/**
 * Looks a view up by id among the children of an inflated layout's root (the root itself is not
 * matched), as generated view bindings do.
 */
public final class ViewFinder {

    private ViewFinder() {
    }

    public static View findChildView(int id, View rootView) {
        if (!(rootView instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) rootView;
        int count = group.getChildCount();
        for (int i = 0; i < count; i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
