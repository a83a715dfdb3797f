/*
 * Gives readable names to helpers of c_2 and adds one picture-loading call. The only state it
 * reaches is c_2's shared screen-size array.
 */
package com.bumptech.glide;

/**
 * Not Glide: more names of the app's small utility facade {@link c_2}, under a made-up name in
 * Glide's package. Each member hands on to c_2.
 */
public final class ImageLoader {
    /** Screen width and height in px: the same array as c_2.b. */
    public static final int[] modes = c_2.b;

    private ImageLoader() {
    }

    /** dp to px. */
    public static int dp(int dp) {
        // Rounds to the nearest pixel through c_2.p; at density 2.0, 8 dp gives 16 px.
        return c_2.p(dp);
    }

    /** Whether the usage event type marks an app coming to or leaving the foreground. */
    public static boolean isTrackedEvent(int eventType) {
        return c_2.a(eventType);
    }

    /** dp to px (the bar adapters' name for {@link #dp}). */
    public static int dpToPx(int dp) {
        // Same conversion as dp.
        return c_2.p(dp);
    }

    /** Loads the picture at {@code path} into {@code target}. */
    public static void loadImage(android.app.Activity activity, String path, android.widget.ImageView target) {
        // Glide.with ties the request to the activity's lifecycle, so the request stops when the
        // activity is destroyed.
        Glide.with(activity).load(path).into(target);
    }
}
