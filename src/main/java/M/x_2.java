/*
 * Static helpers over AndroidX ViewCompat, plus a shared weak map from views to animator records;
 * an entry vanishes once its view is collected.
 */
package M;

import android.view.View;

import androidx.core.view.ViewCompat;

import java.util.WeakHashMap;

/**
 * Stand-in, under the made-up name the code uses, for AndroidX's ViewCompat: its members hand on
 * to the real class.
 */
public final class x_2 {
    /** Per-view animator records, kept weakly so views can be collected. */
    public static final WeakHashMap<View, Object> a = new WeakHashMap<>();

    private x_2() {
    }

    /** Moves the view sideways by offset pixels. */
    public static void i(int offset, View view) {
        // A positive offset moves the view right and a negative one left; 12 shifts both edges by
        // 12 pixels.
        ViewCompat.offsetLeftAndRight(view, offset);
    }
}
