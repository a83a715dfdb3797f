/*
 * Global orientation flag shared by all screens.
 */
package app.orientation;

/**
 * Whether the screens are shown in landscape (app_orientation 1), set when the application starts.
 */
public final class OrientationConfig {

    /**
     * Mutable, and false until it is set.
     */
    public static boolean landscape;

    private OrientationConfig() {
    }
}
