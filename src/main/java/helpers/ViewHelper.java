package helpers;

import android.view.View;
import android.view.ViewGroup;

/**
 * View-binding lookup (ViewBindings.findChildViewById): the view with the id among the children
 * of a layout, searched child by child; null when the view is not a layout or none has it.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static View findChildViewById(int id, View view) {
        if (!(view instanceof ViewGroup)) {
            return null;
        }
        ViewGroup group = (ViewGroup) view;
        for (int i = 0; i < group.getChildCount(); i++) {
            View found = group.getChildAt(i).findViewById(id);
            if (found != null) {
                return found;
            }
        }
        return null;
    }
}
