/*
 * Passes colour, permission and system-service lookups on to ContextCompat, which handles the
 * differences between platform versions. It also offers one shared lock object.
 */
package compat;

import android.content.Context;
import android.view.inputmethod.InputMethodManager;
import androidx.core.content.ContextCompat;

/**
 * Stand-in for androidx.core.content.ContextCompat under a made-up name: the members the callers
 * use hand on to ContextCompat.
 */
public final class ColorCompat {

    /** ContextCompat's lock object (ContextCompat.sLock); the callers only read it. */
    public static final Object lock = new Object();

    /**
     * The private constructor keeps the class static-only.
     */
    private ColorCompat() {
    }

    /** The colour of a colour resource, for the context's theme. */
    public static int getColor(Context context, int colorResId) {
        return ContextCompat.getColor(context, colorResId);
    }

    /** PackageManager.PERMISSION_GRANTED (0) when the app holds the permission. */
    public static int checkSelfPermission(Context context, String permission) {
        // Any other result, PackageManager.PERMISSION_DENIED (-1), means the permission is not
        // held.
        return ContextCompat.checkSelfPermission(context, permission);
    }

    /** The context's InputMethodManager. */
    public static InputMethodManager getInputService(Context context) {
        // Looks the service up by class. The result may be null when the context offers no such
        // service, so callers should check it.
        return ContextCompat.getSystemService(context, InputMethodManager.class);
    }
}
