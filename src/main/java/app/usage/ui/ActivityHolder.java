/*
 * Holds only a final reference to the main activity, set once at construction.
 */
package app.usage.ui;

import com.w.appusage.ui.MainActivity;

/**
 * The main screen a usage list belongs to; a row click opens the app's detail from it.
 */
public final class ActivityHolder {
    public final MainActivity activity;

    public ActivityHolder(MainActivity activity) {
        this.activity = activity;
    }
}
