/*
 * A holder of compile-time int constants. Java callers inline their values, and the private
 * constructor keeps anyone from creating an instance.
 */
package app.usage.ui;

/**
 * Constants of the settings screens, read before their helpers run.
 */
public final class SettingsConstants {
    /** No setting chosen. */
    public static final int DEFAULT = 0;
    /** The value a setting has before the user changes it. */
    public static final int DEFAULT_VALUE = 0;
    /** Request code of the screens started for a result. */
    public static final int REQUEST_CODE = 1;

    private SettingsConstants() {
    }
}
