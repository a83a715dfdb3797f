package D;

import android.content.Context;

import androidx.core.content.ContextCompat;

/**
 * Stand-in for ContextCompat.getColor: b(context, id) is the colour of a colour resource.
 */
public final class c_2 {
    private c_2() {
    }

    public static int b(Context context, int id) {
        return ContextCompat.getColor(context, id);
    }

    /** The input method service of the context (what the limit dialogs use to hide the keyboard). */
    public static Object c(Context context) {
        return context.getSystemService(Context.INPUT_METHOD_SERVICE);
    }
}
