/*
 * Keeps one static context for code that has none. init stores the application context of whatever
 * it is given, so passing an activity does not keep that activity. get and getContext return the
 * same value.
 */
package appcontext;

import android.content.Context;
import com.w.appusage.App;

/** The application context for code that has none at hand. */
public final class ContextHolder {
    private static Context context;

    private ContextHolder() {
    }

    /** Keeps the application context of {@code context}. */
    public static void init(Context context) {
        ContextHolder.context = context.getApplicationContext();
    }

    /** The kept context; the application itself before {@link #init} ran. */
    public static Context get() {
        return context != null ? context : App.instance;
    }

    public static Context getContext() {
        return get();
    }
}
