/*
 * Holds one shared AppLimitDialogs instance, created when the class loads.
 */
package app.usage.ui;

import app.dialog.AppLimitDialogs;

public abstract class ActionHolder {

    public static final AppLimitDialogs shared = new AppLimitDialogs();
}
