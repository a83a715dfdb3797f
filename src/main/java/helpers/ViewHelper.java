/*
 * Passes the id and the parent view unchanged to KotlinIntrinsics.findChildViewById and returns
 * its answer.
 */
package helpers;

import android.view.View;

import intrinsics.KotlinIntrinsics;

/**
 * View-binding lookup (ViewBindings.findChildViewById): the view with the id among the children
 * of a layout, searched child by child; null when the view is not a layout or none has it.
 */
public final class ViewHelper {
    private ViewHelper() {
    }

    public static View findChildViewById(int id, View view) {
        return KotlinIntrinsics.findChildViewById(id, view);
    }
}
