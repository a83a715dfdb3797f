package gdt;

/**
 * Stand-in for the app's holder of the GDT ad SDK's one-time initialisation: the splash screen
 * locks on the instance and sets the flag the first time it starts the SDK.
 */
public final class GdtInitializer {
    public static final GdtInitializer instance = new GdtInitializer();
    public static boolean initialized;

    private GdtInitializer() {
    }
}
