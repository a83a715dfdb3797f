/*
 * A ContextThemeWrapper that applies the given theme resource and can take an override
 * Configuration through applyConfiguration.
 */
package app.theme;

import android.content.Context;
import android.content.res.Configuration;
import androidx.appcompat.view.ContextThemeWrapper;

/**
 * Stand-in for AppCompat's ContextThemeWrapper under a made-up name: a context with its own theme
 * (and, if given, its own configuration) for views shown outside an activity.
 */
public class ThemedContext extends ContextThemeWrapper {

    public ThemedContext(Context base, int themeResId) {
        super(base, themeResId);
    }

    /** applyOverrideConfiguration under the name one caller uses. */
    public void applyConfiguration(Configuration configuration) {
        // Must run before this context's resources or assets are first read; AppCompat throws
        // IllegalStateException if it is called after that.
        applyOverrideConfiguration(configuration);
    }
}
