/*
 * Process-wide static settings for icon drawing, plus one shared LoginManager. The mutable fields
 * start as null, 0 and false until assigned.
 */
package app.color;

import android.content.Context;

import app.account.LoginManager;

/**
 * Settings for drawing app icons and their colours, filled in when the application starts: the
 * context, the icon size in pixels and whether apps get random colours (random_app_color).
 */
public final class AppColorHelper {

    public static final LoginManager loginManager = new LoginManager();
    public static Context context;
    public static int iconSize;
    public static boolean randomColor;

    private AppColorHelper() {
    }
}
