package com.google.android.material.behavior;

/**
 * Reads a setting of the real Material SwipeDismissBehavior that the library keeps package-private
 * and offers no getter for. It sits in the library's package only for that access.
 */
public final class SwipeDismissFields {
    private SwipeDismissFields() {
    }

    /** The direction set with setSwipeDirection. */
    public static int swipeDirection(SwipeDismissBehavior<?> behavior) {
        return behavior.swipeDirection;
    }
}
