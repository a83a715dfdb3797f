/*
 * Has only mutable static fields and a single Companion made through the private constructor;
 * colorOffset starts at 80 and initialized starts at false.
 */
package util;

/**
 * State of the random app colours (the "random_app_color" setting), under a made-up name:
 * initialized follows the switch and colorOffset is where the palette starts.
 */
public final class AppColors {
    public static final AppColors Companion = new AppColors();
    public static int colorOffset = 80;
    public static boolean initialized;

    private AppColors() {
    }
}
