/*
 * Looks up the context's input method service and returns it as a plain Object, so a caller must
 * cast it before use.
 */
package D;

import android.content.Context;

/**
 * Stand-in, under the made-up name the code uses, for a ContextCompat-style service lookup.
 */
public final class c_2 {
    private c_2() {
    }

    /** The input method service of the context (what the limit dialogs use to hide the keyboard). */
    public static Object c(Context context) {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
